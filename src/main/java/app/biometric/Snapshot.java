package app.biometric;

public class Snapshot {
}
