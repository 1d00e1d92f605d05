package app.card;

public class Theme {
}
