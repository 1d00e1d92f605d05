package k7;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.EmptyList (build name k7.m_2). */
public class m_2 {
    public static final List k = CollectionsKt.emptyList();
}
