package app.biometric;

public class Config {
}
