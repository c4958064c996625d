/*
 * Fixed set of document labels, mixing paper sizes, colour choices and catch-all values.
 */
package se.zalrodex.memory.staticvalue.eterminal;

public enum DocumentType {
    A3,
    A4,
    A5,
    SCAN,
    FAX,
    OTHER,
    C,
    P,
    S,
    F,
    bw,
    colour,
    any,
    BAD_JBA,
    Default
}
