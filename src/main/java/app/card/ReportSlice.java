package app.card;

public class ReportSlice {
}
