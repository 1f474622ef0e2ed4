/*
 * Suspend lambda that clears BaseActivity.pendingJob when it runs in a coroutine scope. invoke
 * creates a fresh instance bound to the same owner and immediately runs invokeSuspend with Unit.
 * The body never suspends.
 */
package app.mvp.fragment;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import results.Results;

import kotlinx.coroutines.CoroutineScope;

public final class ResetSheetStateCoroutine extends SuspendLambda implements Function2{
	
	public final BaseActivity owner;

	public ResetSheetStateCoroutine(BaseActivity owner, Continuation completion)
	{
		super(2,completion);
		this.owner=owner;
		}
	@Override
	public final Object invoke(Object scope, Object continuation){
		 return ((ResetSheetStateCoroutine)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}
	@Override
	   public final Continuation create(Object value, Continuation completion) {
	      return new ResetSheetStateCoroutine(this.owner, completion);
	   }
	@Override
	   public final Object invokeSuspend(Object result) {
	      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	      // Rethrows if the resumed value is a failure, before the owner is touched.
	      Results.throwOnFailure(result);
	      
	      // This runs only after throwOnFailure returns, so a failed resume leaves pendingJob set.
	      this.owner.pendingJob = null;
	      return Unit.INSTANCE;
	   }

	
}
