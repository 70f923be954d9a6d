package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.ExceptionTranslator;
import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.StackTraceHidden;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;
import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Semaphore;

/**
 * Creates an {@link IEnumerable} that enables the creation and use of {@code yield}like access to the enumerable.
 * @apiNote Each enumerator of a {@link YieldingEnumerable} runs its action on a separate thread, which is a same-like behaviour
 * as how C# runs internally the {@code yield} keyword.
 * @param <T> The objects that will be returned by this sequence.
 * @param <TState> The state to pass in the collection to access the {@link IYieldActionData} from the 
 * {@link Action1} that is assigned to the {@link YieldingEnumerable} class.
 * @since 1.0.42
 */
@APIStatus(Status = APIStatus.Status.STABLE,Since = "1.0.42")
public final class YieldingEnumerable<T,TState> implements IEnumerable<T> {

	/**
	 * Describes the data to create a yielding action with.
	 * <p> The code that executes as a defined action for the {@link YieldingEnumerable} class should not throw any
	 * {@link Error} implementation, since only {@link Exception} implementations are captured and rethrown to the
	 * enumerating code.
	 * </p>
	 * <p>
	 *   Any other implementation of an {@link Exception} that occurs inside the yielding actions code can be thrown normally.
	 * </p>
	 * @param <T> The type of data to yield.
	 * @param <TState> The type of state that the current yielding action holds.
	 */
	public static interface IYieldActionData<T,TState> {
		
		/**
		 * Obtains the state of the yielding procedure, in case of it being used.
		 * @return The state of the current call to the current yielding procedure, if assigned.
		 */
		@MaybeNull
		public TState GetState();
		
		/**
		 * Yields the current data.
		 * @param value The value to yield.
		 * @implNote <b>Location of Implementation</b>: Private Method
		 */
		public void Yield(@AllowNull final T value);
		
		/**
		 * Breaks the current operation of the current enumerator.
		 * @implNote <b>Location of Implementation</b>: Private Method
		 * @apiNote This method does not throw an exception when it is called on incorrect cases.
		 */
		public void Break();
		
	}
	
	/**
	 * Hand-off state between the consumer thread calling MoveNext and the producer thread running
	 * the action. Both semaphores start with no permits, so each side blocks until the other
	 * releases one, and at most one value is in flight at a time.
	 */
	private static final class Data<T,TS> implements IYieldActionData<T,TS> {
		
		private T value;
		private final TS state;
		private Exception exception;
		private volatile boolean done;
		private volatile boolean has_element;
		private final Semaphore yield_semaphore;
		private final Semaphore move_next_semaphore;
		
		public Data(final TS state) {
			value = null;
			done = false;
			this.state = state;
			has_element = false;
			yield_semaphore = new Semaphore(0);
			move_next_semaphore = new Semaphore(0);
		}
		
		@Override
		public TS GetState() { return this.state; }
		
		@Override
		public void Yield(final T value) { 
			if (done) return;
			try {
				// Blocks until MoveNext asks for the next element. Break also releases this
				// permit, so Dispose or the end of the action never leaves the producer stuck
				// here.
				yield_semaphore.acquire();
			} catch (InterruptedException e) {
				// On interruption the value is dropped and the action carries on.
				return;
			}
			this.value = value;
			this.has_element = true;
			move_next_semaphore.release();
		}
		
		@Override
		public void Break() {
			done = true;
			yield_semaphore.release();
			move_next_semaphore.release();
		}
		
		public T GetValue() { return this.value; }
		
		public boolean HasElement() {return this.has_element; }
		
		public void SetException(Exception e) { this.exception = e; }
		
		@StackTraceHidden
		private void CheckException() {
			// DotNetLayer exceptions are rethrown as they are; any other exception is wrapped in a
			// RuntimeException.
			if (this.exception instanceof com.github.ixvivan.DotNetLayer.System.Exception cs_ex)
				throw cs_ex;
			else if (this.exception != null)
				throw new RuntimeException(this.exception);
		}
		
		@StackTraceHidden
		public void MoveToNextState() {
			// A stored exception is never cleared, so every later MoveNext rethrows it.
			CheckException();
			this.has_element = false;
			if (this.done)
				return;
			// Order matters: has_element is cleared first, then the producer may run, then this
			// waits for either a stored value or Break. When the action ends without yielding, the
			// wake-up comes from Break and has_element stays false, so MoveNext returns false.
			this.yield_semaphore.release();
			// An interrupt neither ends the wait nor is lost: it stays set on the caller's thread.
			this.move_next_semaphore.acquireUninterruptibly();
			// The exception is stored before Break runs in the finally block, and the semaphore
			// release and acquire pair makes that write visible here. A value yielded before the
			// failure is still returned; the next MoveNext rethrows.
			if (!this.has_element) CheckException();
		}
		
	}
	
	private static final class Enumerator<T,TState> implements IEnumerator<T> {
		
		private T current_value = null;
		private final Data<T,TState> execution_data;
		
		private record WrappedAction<T,TS>(Action1<IYieldActionData<T,TS>> action,
				Data<T,TS> data) implements Runnable {
			@Override
			public void run() {
				try {
					action.action(data);
				} catch (Exception t) {
					final com.github.ixvivan.DotNetLayer.System.Exception e = ExceptionTranslator.TranslateException(t);
					if (e == null)
						data.SetException(new RuntimeException(t));
					else
						data.SetException(e);
				} finally {
					// Runs even when an Error escapes the action, so a consumer waiting in
					// MoveNext is always woken when the action ends.
					data.Break();
				}
			}
		}
		
		public Enumerator(final TState state, final Executor exec, final Action1<IYieldActionData<T,TState>> action) {
			this.execution_data = new Data<>(state);
			// The action starts at once and runs up to its first Yield before MoveNext is ever
			// called. Each GetEnumerator call runs the action again with the same state.
			exec.execute(
					new WrappedAction<>(action,execution_data)
					);
		}
		
		@Override
		public boolean MoveNext() {
			execution_data.MoveToNextState();
			this.current_value = execution_data.GetValue();
			return this.execution_data.HasElement();
		}
		
		@Override
		public T getCurrent() { return current_value; }
		
		@Override
		public void Dispose() {
			// Does not stop the action: it runs to its end on its thread, and later Yield calls
			// return at once. An enumerator dropped without Dispose leaves its producer thread
			// blocked in Yield.
			execution_data.Break();
		}
		
		@Override
		public void Reset() throws InvalidOperationException {
			// The action cannot be replayed; call GetEnumerator again for a new run.
			throw new InvalidOperationException("Cannot reset a yielding enumerator");
		}
		
	}
	
	private final TState state;
	private final Executor executor;
	private final Action1<IYieldActionData<T,TState>> action;
	
	/**
	 * Creates a new instance of {@link YieldingEnumerable} that uses the {@link ForkJoinPool#commonPool() common ForkJoinPool of the Java programming language}
	 * to spawn the yielding thread.
	 * @param state The state of the collection to prepare.
	 * @param action The action to call when this collection has to be enumerated. Has to cause a yield to work properly.
	 * @throws ArgumentNullException If {@code action} is {@code null}.
	 */
	public YieldingEnumerable(@AllowNull final TState state, final Action1<IYieldActionData<T,TState>> action) throws ArgumentNullException {
		ArgumentNullException.ThrowIfNull(action, "action");
		this.state = state;
		this.action = action;
		this.executor = ForkJoinPool.commonPool();
	}
	
	/**
	 * Creates a new instance of {@link YieldingEnumerable} that uses {@code executor} to spawn the yielding thread.
	 * @param state The state of the collection to prepare.
	 * @param action The action to call when this collection has to be enumerated. Has to cause a yield to work properly.
	 * @throws ArgumentNullException If {@code action} or {@code executor} is {@code null}.
	 */
	@APIStatus(Status = APIStatus.Status.STABLE,Since = "1.0.42-beta10")
	public YieldingEnumerable(@AllowNull final TState state, final Action1<IYieldActionData<T,TState>> action, final Executor executor) throws ArgumentNullException {
		ArgumentNullException.ThrowIfNull(action, "action");
		ArgumentNullException.ThrowIfNull(executor, "executor");
		this.state = state;
		this.action = action;
		this.executor = executor;
	}
	
	/**
	 * Returns the executor that is assigned to create the enumerators for this yielding enumerable.
	 * @return The executor that is used as the core of the execution of the yielding enumerable.
	 */
	@Pure
	@NotNull
	@APIStatus(Status = APIStatus.Status.STABLE,Since = "1.0.42-beta10")
	public Executor GetExecutor() { return executor; }
	
	/**
	 * Returns the yielding action that is assigned to create the enumerators for this yielding enumerable.
	 * @return The yielding action that is used to provide the behaviour of the yielding enumerable.
	 */
	@Pure
	public @NotNull Action1<IYieldActionData<T,TState>> YieldingAction() { return action; }
	
	@Override
	public @NotNull IEnumerator<T> GetEnumerator() {
		return new Enumerator<>(state,executor,action);
	}
	
}
