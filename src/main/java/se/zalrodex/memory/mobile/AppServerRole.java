/*
 * Lists three server roles as enum constants, including the underscored remote_dmz_forward.
 */
package se.zalrodex.memory.mobile;

public enum AppServerRole {
  mainServer, remoteServer, remote_dmz_forward
}
