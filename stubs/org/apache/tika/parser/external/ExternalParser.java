package org.apache.tika.parser.external;

import java.io.InputStream;

import org.apache.tika.metadata.Metadata;

/** Stand-in for Apache Tika's ExternalParser; plain. */
public class ExternalParser {
    /** Extracts metadata from the stream; nothing here. */
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
    }
}
