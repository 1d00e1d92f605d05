package app.card;

public class CardItem {
}
