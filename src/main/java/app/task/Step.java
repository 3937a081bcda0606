/*
 * An abstract unit of work run against a model, carrying a fixed priority and flags.
 */
package app.task;

import app.model.Model;

public abstract class Step {
	
	public abstract void execute(Model model);
	
	final public int priority;
	final public int flags;

	
	
	public Step(int priority, int flags)
	{
		this.priority = priority; 
		this.flags = flags;
	}

	
}
