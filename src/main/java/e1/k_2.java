package e1;

public class k_2 {
}
