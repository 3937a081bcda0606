/*
 * A ThreadPoolExecutor whose poolType, fixed by the constructor chosen, decides which FutureTask
 * subclass submit() wraps work in and what finalization does. The player and token constructors
 * use their argument only to select the type. Both build a single-thread pool with an unbounded
 * LinkedBlockingQueue, so their tasks run one at a time in submission order. The general
 * constructor passes every setting through.
 */
package app.discovery;

import app.token.TokenFutureTask;
import app.tokens.TokenWrapper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Customised ThreadPoolExecutor that allows us to override various methods that we need
 * to have overridden.
 */
public final class TaskExecutor extends ThreadPoolExecutor {

    /** 0: player pool, 1: token pool, 2: plain pool. */
    public final int poolType;

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                        TimeUnit unit, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.poolType = 2;
    }

    public TaskExecutor(TokenWrapper pool) {
        super(1,1,0L,TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        this.poolType = 1;
    }    

    public TaskExecutor(DevicePlayer pool) {
        super(1,1,0L,TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        this.poolType = 0;
    }   


    @Override
     public void finalize()
    {
        switch(this.poolType) {
            case 2: super.finalize();
                break;
            // Pools of types 0 and 1 shut down when finalized, which still lets already queued
            // tasks run; only type 2 defers to the superclass.
            case 0: shutdown();
                break;
            case 1: shutdown();
                break;
        }
    }

    
    @Override
    public RunnableFuture newTaskFor(Runnable runnable, Object result) {
    	switch(this.poolType) {
    		case 2: return super.newTaskFor(runnable, result);
    		// submit() goes through these overrides, so results of a player pool arrive as
    		// CallbackFutureTask and results of a token pool as TokenFutureTask.
    		case 0: return new CallbackFutureTask(runnable, result);
            case 1: return new TokenFutureTask(runnable, result);
    	}

    	return null;
    }
    
    @Override
    public RunnableFuture newTaskFor(Callable callable) {
    	switch(this.poolType) {
			case 2: return super.newTaskFor(callable);
			case 0: return new CallbackFutureTask(callable);
            case 1: return new TokenFutureTask(callable);
    	}
    	return null;
    }


}
