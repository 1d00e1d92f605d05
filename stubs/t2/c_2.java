package t2;

/** Plain stand-in for a Play-services SMS retriever client class (build name t2.c_2). */
public class c_2 {
}
