package b6;

public class a_2 {
}
