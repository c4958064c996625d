package se.zalrodex.connector;

/**
 * A document in a storage service, as handed between the library and a DriveInterface.
 */
public class StorageDocument
{
}
