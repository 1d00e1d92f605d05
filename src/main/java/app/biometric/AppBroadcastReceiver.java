package app.biometric;

public class AppBroadcastReceiver {
}
