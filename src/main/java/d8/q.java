package d8;

public class q {
}
