/*
 * Three fixed accounting modes, NONE, JBA and JBA_LIMIT, carrying no extra data.
 */
package se.zalrodex.memory.staticvalue.eterminal;

public enum XeroxAccountingType {
    NONE, JBA, JBA_LIMIT
}
