package se.zalrodex.memory.mail;

/**
 * Base class of the mail jobs.
 */
public class EmailJobs {
}
