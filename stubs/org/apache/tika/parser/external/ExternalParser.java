package org.apache.tika.parser.external;

/** Stand-in for a library class (build name org.apache.tika.parser.external.ExternalParser). */
public class ExternalParser {
}
