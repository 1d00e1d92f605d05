package org.apache.tika.metadata;

/** Stand-in for a library class (build name org.apache.tika.metadata.Metadata). */
public class Metadata {
}
