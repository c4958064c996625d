/*
 * Two restriction kinds, user and list, as enum constants; the trailing comma after list is legal
 * Java.
 */
package se.zalrodex.memory.staticvalue.documents;

public enum ForwardMailRestrictions {
    user,
    list,
}
