package androidx.lifecycle;

public class i0_2 {
}
