package org.apache.tika.metadata;

/** Plain stand-in for an Apache Tika class (build name org.apache.tika.metadata.Metadata). */
public class Metadata {
}
