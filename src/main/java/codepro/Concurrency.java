/*
 * Shares Guava's direct executor, which runs each task inline on the calling thread.
 */
package codepro;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class Concurrency {
    public static final Executor EXECUTOR = MoreExecutors.directExecutor();
}
