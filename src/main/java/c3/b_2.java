package c3;

public class b_2 {
}
