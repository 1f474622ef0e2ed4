/*
 * Hosts one screen inside a parent ViewGroup of a host activity and drives a LifecyclePresenter
 * through create, start, resume, pause, stop and destroy. initialize must run first to set the
 * activity presenter, tag, back stack and parent. createViewHierarchy then builds the presenter
 * once, inflates or reattaches the root view, and raises the lifecycle to the host activity's
 * state. destroyView removes the view but keeps the presenter and root view for reuse, while
 * detachView unwinds everything and destroys the presenter. Both share teardownView, and a
 * pre-draw observer built from layoutAction keeps the scroll container sized against the snackbar.
 */
package app.mvp.fragment

import ai.renratia.datingcopilot.R
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.snackbar.Snackbar
import java.util.Deque
import kotlin.properties.Delegates
import app.presenter.ActivityPresenter
import app.presenter.BaseActivityPresenter
import app.presenter.BasePresenter
import app.presenter.LifecyclePresenter
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.Job
import viewtree.PreDrawObserver

public abstract class PresenterFragment {
    /**
     * Set only by initialize; reading it earlier throws IllegalStateException through
     * Delegates.notNull.
     */
    private var containerViewId: Int by Delegates.notNull()
    /**
     * Passed to every PreDrawObserver created in createViewHierarchy, so each observer
     * re-evaluates the scroll height.
     */
    private val layoutAction: Runnable = Runnable { updateScrollHeight() }
    /**
     * bindListeners adds this same instance and teardownView removes it, so the removal matches
     * the registration.
     */
    private val globalLayoutListener: SnackbarLayoutListener = SnackbarLayoutListener(this)

    /**
     * Changed by start, stop, pause, resume, destroyPresenter and the Resumed branch of
     * createViewHierarchy; detachView and destroyView read it to pick which callbacks to unwind.
     */
    public var lifecycleState: LifecycleState = LifecycleState.Created
        private set

    protected var disposable: Job? = null
    protected var preDrawListener: PreDrawObserver? = null
    protected val stateListener: SnackbarCallback = SnackbarCallback(this)

    public lateinit var tag: String
    public lateinit var viewParent: ViewGroup
    /**
     * addViewToParent walks this in iteration order to choose where the root view is inserted.
     */
    public lateinit var backStack: Deque<PresenterFragment>
    
    public var appBarContainer: ViewGroup? = null
        private set
    public var toolbar: Toolbar? = null
        private set
    public var rootView: ViewGroup? = null
        private set
    @JvmField
    public var contentView: View? = null
    public var scrollView: ViewGroup? = null
        private set
    
    private var unbinder: Unbinder? = null
    /**
     * Source of the "fragmentState" and "fragmentUiState" bundles; createViewHierarchy sets it to
     * null only after reaching Resumed.
     */
    public var savedState: Bundle? = null
    /** True once the fragment is being removed for good (see detachView). */
    public var isAttached: Boolean = false
        private set
    /** The screen's arguments, set by whoever creates it. */
    @JvmField
    public var arguments: Bundle? = null
    public var containerId: Bundle? = null
        private set
    public lateinit var activityPresenter: ActivityPresenter
        private set

    public lateinit var presenter: LifecyclePresenter
        private set

    @JvmField
    public var progressView: View? = null
    @JvmField
    public var initialProgress: ProgressBar? = null
    protected var navigationBarDummy: View? = null

    /**
     * Set to SystemClock.elapsedRealtime when a new view is created.
     */
    @JvmField
    public var startTime: Long = 0L
    @JvmField
    public var translationAnimator: ViewPropertyAnimator? = null
    @JvmField
    public var alphaAnimator: ViewPropertyAnimator? = null
    /** Last target of the progress fade (shown or not). */
    @JvmField
    public var isReady: Boolean = false
    /** Last target of the content fade (shown or not). */
    @JvmField
    public var isResumed: Boolean = false
    /**
     * Run at most once at the end of createViewHierarchy, destroyView or detachView, and cleared
     * before running, so an action that sets a new one is kept for the next pass.
     */
    @JvmField
    public var pendingAction: Runnable? = null
    /**
     * When null, updateScrollHeight uses height -1, which is MATCH_PARENT; otherwise its view's
     * position sets the height.
     */
    @JvmField
    public var scrollAnchor: Snackbar? = null

    public var isDestroyed: Boolean = false
    /**
     * Starts true because no view is in the parent until addViewToParent runs.
     */
    public var isViewDestroyed: Boolean = true
        private set
    /**
     * Set false at the start of createViewHierarchy, destroyView and detachView, and true at their
     * end, just before pendingAction runs.
     */
    public var isInTransition: Boolean = false
        private set
    /**
     * Captured by teardownView and consumed once by the next createViewHierarchy.
     */
    public var savedFocusId: Int = View.NO_ID
        private set

    /**
     * Throws ClassCastException if the activity presenter is not a BaseActivityPresenter.
     */
    public val baseActivity: ActivityHost
        get() = (activityPresenter as BaseActivityPresenter).activityRef

    public val activityState: LifecycleState
        get() = hostActivity.lifecycleState

    public val hostActivity: BaseActivity
        get() = baseActivity as BaseActivity

    /**
     * Index example: back stack A (view shown), B (view destroyed), then this fragment gives index
     * 1, so the view goes directly above A's. Throws if rootView was never inflated.
     */
    public fun addViewToParent() {
        var index = 0
        isViewDestroyed = false
        // Place the view below the fragments that precede this one in the back stack and still show a view
        for (frag in backStack) {
            if (frag === this) break
            if (!frag.isViewDestroyed) index++
        }
        viewParent.addView(rootView!!, index)

        val tb = toolbar
        // The toolbar is handed to the activity only when the presenter's handleBackOnly returns
        // true.
        if (tb != null && presenter.handleBackOnly()) {
            (baseActivity as BaseActivity).setToolbar(tb)
        }
    }

    public abstract fun setupActions()

    /**
     * The answer comes entirely from the activity presenter's canStayAlive; this fragment's own
     * state is not consulted.
     */
    public fun handleBackPressed(): Boolean {
        val basePresenter = presenter as BasePresenter
        return (basePresenter.activityPresenter as BaseActivityPresenter).canStayAlive()
    }

    public fun showRetry(message: String?, shouldAnimate: Boolean, retryAction: View.OnClickListener) {
        val btnLabel = hostActivity.getString(R.string.common_retry)
        
        // The label is resolved now, but the snackbar is shown 1000 ms later through a post on the
        // parent view.
        viewParent.postDelayed({
            hostActivity.showSnackbar(message, shouldAnimate, btnLabel, retryAction)
        }, 1000L)
    }

    public open fun onReady() {}

    /**
     * Called from createViewHierarchy on both the new-view and reused-view paths: the overlay is
     * updated, observers hear onViewAttached, then the global layout listener is added.
     */
    public open fun bindListeners() {
        val basePresenter = presenter as BasePresenter
        basePresenter.updateOverlayVisibility()
        val observers = basePresenter.observers
        if (observers != null) {
            for (observer in observers) {
                observer.onViewAttached()
            }
        }
        rootView!!.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    public fun updateScrollHeight() {
        if (shouldAdjustScroll()) {
            val view = scrollView
            if (view != null) {
                val anchor = scrollAnchor
                val params = view.layoutParams
                
                // Example: snackbar view at y 900 and scroll view top at 100 give height 800.
                // View.y includes translation, so the height follows the snackbar while it slides.
                val height = if (anchor == null) {
                    -1
                } else {
                    val atOrigin = anchor.view
                    atOrigin.y.toInt() - view.top
                }
                // Only a changed height asks for a layout: this runs on every pre-draw, and an
                // unconditional request would start the next frame forever.
                if (params.height != height) {
                    params.height = height
                    view.requestLayout()
                }
            }
        }
    }

    /**
     * A containerViewId of 0 uses the parent itself. Otherwise the child is looked up and must
     * exist and be a ViewGroup, or the non-null assertion or the cast throws.
     */
    public fun initialize(
        activityPresenter: ActivityPresenter,
        tag: String,
        containerViewId: Int,
        parent: ViewGroup,
        backStack: Deque<PresenterFragment>
    ) {
        var view: View = parent
        this.activityPresenter = activityPresenter
        this.tag = tag
        this.containerViewId = containerViewId
        this.backStack = backStack
        if (containerViewId != 0) {
            view = parent.findViewById<View>(containerViewId)!!
        }
        viewParent = view as ViewGroup
    }

    public fun hasPresenter(): Boolean = this::presenter.isInitialized

    /**
     * True after detachView, or whenever the view is not in the parent.
     */
    public fun isInactive(): Boolean = isAttached || isViewDestroyed

    /** Removes the fragment for good: unwinds its lifecycle and destroys its presenter. */
    public fun detachView() {
        // Without a presenter, createViewHierarchy never ran, so there is nothing to unwind.
        if (!hasPresenter()) return

        if (!isAttached) {
            isAttached = true
            isInTransition = false
            
            // Resumed unwinds through pause then stop, and Started or Paused through stop alone;
            // Created, Stopped and Destroyed need no callbacks.
            when (lifecycleState) {
                LifecycleState.Started -> stop()
                LifecycleState.Resumed -> {
                    pause()
                    stop()
                }
                LifecycleState.Paused -> stop()
                else -> {}
            }
            
            // destroyPresenter also tears down the view if it is still attached and clears its
            // references.
            if (lifecycleState != LifecycleState.Destroyed) {
                destroyPresenter()
            }
            
            isInTransition = true
            val action = pendingAction
            if (action != null) {
                pendingAction = null
                action.run()
            }
        }
    }

    public fun createViewHierarchy() {
        // The presenter is created only once, so calls after destroyView reuse the same instance.
        if (!hasPresenter()) {
            presenter = createPresenter()
            val basePresenter = presenter as BasePresenter
            // The fragment, activity presenter and activity are assigned before onCreate, so
            // onCreate can use them.
            basePresenter.fragment = this
            basePresenter.activityPresenter = activityPresenter
            basePresenter.activity = (activityPresenter as BaseActivityPresenter).activityRef
            presenter.onCreate(savedState?.getBundle("fragmentState"))
        }

        var isNewViewCreation = false
        // When the view is already attached and inflated, everything below is skipped, including
        // lifecycle catch-up and pendingAction.
        if (isViewDestroyed || rootView == null) {
            // preDrawListener is null only on the first pass; teardownView leaves it set, so later
            // passes take the reattach branch.
            isNewViewCreation = preDrawListener == null
            
            if (isNewViewCreation) {
                if (rootView == null) {
                    val inflater = LayoutInflater.from(viewParent.context)
                    val inflatedView = inflateView(inflater, viewParent)
                    
                    rootView = inflatedView
                    // Framework saving is turned off; hierarchy state is restored explicitly from
                    // "fragmentUiState" further down.
                    inflatedView.isSaveEnabled = false
                    inflatedView.isSaveFromParentEnabled = false
                    
                    // A content id of 0 makes the inflated root serve as the content view.
                    contentView = if (getContentViewId() == 0) inflatedView else inflatedView.findViewById(getContentViewId())
                    
                    val progress = ViewInflater.inflate(inflatedView, R.layout.progress_in_fragment, false)
                    progressView = progress
                    
                    appBarContainer = inflatedView.findViewById(R.id.appbar)
                    // With neither an app bar nor an app bar placeholder in the layout, the
                    // progress overlay's top margin is zeroed so it starts at the top edge.
                    if (appBarContainer == null && inflatedView.findViewById<View>(R.id.view_appbar) == null) {
                        val lp = progress.layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = 0
                    }
                    
                    initialProgress = progress.findViewById(R.id.progress_initial)
                    // Inserted at index 0, so the progress overlay is drawn beneath the other
                    // children.
                    inflatedView.addView(progress, 0)
                    scrollView = inflatedView.findViewById(R.id.scroll)
                    
                    navigationBarDummy = inflatedView.findViewById(R.id.view_navigation_bar_dummy)
                    toolbar = inflatedView.findViewById(R.id.toolbar)
                    inflatedView.findViewById<TextView>(R.id.toolbar_title)

                    unbinder = ButterKnife.bind(this, inflatedView)
                }

                val root = rootView!!
                preDrawListener = PreDrawObserver(root, layoutAction)
                addViewToParent()
                
                val fragState = savedState?.getBundle("fragmentState")
                onViewReady(fragState)
                
                // The progress overlay starts gone and the initial spinner fully transparent; for
                // a root presenter the content also starts gone at alpha 0.
                startTime = SystemClock.elapsedRealtime()
                progressView!!.visibility = View.GONE
                initialProgress!!.alpha = 0f
                
                val basePresenter = presenter
                if (basePresenter.isRootPresenter()) {
                    contentView!!.visibility = View.GONE
                    contentView!!.alpha = 0f
                }
                
                presenter.onPostCreate(fragState)
            } else {
                // The observer that teardownView unregistered is replaced, so the reused view's
                // scroll height is updated again.
                preDrawListener = PreDrawObserver(rootView!!, layoutAction)
                addViewToParent()
            }

            bindListeners()
            
            val topInset = hostActivity.topInset
            val bottomInset = hostActivity.bottomInset
            // setupActions runs only when the host has some inset set.
            if (topInset != null || bottomInset != null) {
                setupActions()
            }

            // UI state is restored only for a freshly inflated view. The key is then removed so a
            // later recreation does not apply it again.
            if (isNewViewCreation) {
                val state = savedState
                if (state != null) {
                    val sparseArray = state.getSparseParcelableArray<Parcelable>("fragmentUiState")
                    if (sparseArray != null) {
                        @Suppress("UNCHECKED_CAST")
                        rootView!!.restoreHierarchyState(sparseArray as SparseArray<Parcelable>)
                        state.remove("fragmentUiState")
                    }
                    state.getBundle("fragmentState")
                }
            }

            // Focus saved by teardownView is requested once if that id still exists, then reset.
            if (savedFocusId != View.NO_ID) {
                val focusTarget = rootView!!.findViewById<View>(savedFocusId)
                if (focusTarget != null) {
                    focusTarget.requestFocus()
                }
                savedFocusId = View.NO_ID
            }

            isInTransition = false
            val hostState = activityState
            
            // Raises the fragment to the host's state. Started and Paused run start; Resumed also
            // marks Resumed, resumes requests only while the activity presenter is registered,
            // refreshes the overlay, notifies, resumes observers and drops savedState. Destroyed
            // destroys the presenter.
            when (hostState) {
                LifecycleState.Started -> start()
                LifecycleState.Resumed -> {
                    start()
                    lifecycleState = LifecycleState.Resumed
                    
                    val basePresenter = presenter as BasePresenter
                    if ((basePresenter.activityPresenter as BaseActivityPresenter).isRegistered()) {
                        basePresenter.requests.resumeRequests()
                    }
                    basePresenter.updateOverlayVisibility()
                    basePresenter.notifyResumed()
                    
                    resumeObservers(basePresenter)
                    savedState = null
                }
                LifecycleState.Paused -> start()
                LifecycleState.Stopped -> {}
                LifecycleState.Destroyed -> destroyPresenter()
                else -> {}
            }
            
            isInTransition = true
            val action = pendingAction
            if (action != null) {
                pendingAction = null
                action.run()
            }
        }
    }

    /**
     * unbinder is non-null only after inflation, so this must not run before a view exists;
     * destroyPresenter checks rootView first.
     */
    public open fun clearViews() {
        rootView = null
        appBarContainer = null
        toolbar = null
        contentView = null
        scrollView = null
        progressView = null
        initialProgress = null
        scrollAnchor = null
        navigationBarDummy = null
        unbinder!!.unbind()
        unbinder = null
        
        // Running animators are cancelled so they stop touching views whose references were just
        // cleared.
        alphaAnimator?.let {
            it.cancel()
            alphaAnimator = null
        }
        translationAnimator?.let {
            it.cancel()
            translationAnimator = null
        }
    }

    /**
     * The view is torn down only if still attached, and references are cleared, before the state
     * becomes Destroyed and the presenter's onDestroy runs.
     */
    public fun destroyPresenter() {
        if (!hasPresenter()) return

        if (rootView != null) {
            if (!isViewDestroyed) {
                teardownView()
            }
            clearViews()
        }
        
        lifecycleState = LifecycleState.Destroyed
        val basePresenter = presenter as BasePresenter
        basePresenter.onDestroy()
    }

    /**
     * Unlike detachView, this keeps the presenter and rootView, so the next createViewHierarchy
     * reattaches the same view instead of inflating one.
     */
    public fun destroyView() {
        if (!hasPresenter()) return

        if (!isViewDestroyed) {
            isInTransition = false
            when (lifecycleState) {
                LifecycleState.Started -> stop()
                LifecycleState.Resumed -> {
                    pause()
                    stop()
                }
                LifecycleState.Paused -> stop()
                else -> {}
            }

            // After destroyPresenter the view is already gone, so teardown is skipped.
            if (lifecycleState != LifecycleState.Destroyed) {
                teardownView()
            }
            
            isInTransition = true
            val action = pendingAction
            if (action != null) {
                pendingAction = null
                action.run()
            }
        }
    }

    /**
     * Order matters: focus is read before the view leaves the parent, and listeners are removed
     * before removal. After that the presenter's pending job is cancelled and observers hear
     * onViewDetached.
     */
    public fun teardownView() {
        isViewDestroyed = true
        
        // findFocus returns null when nothing inside is focused, which stores View.NO_ID.
        savedFocusId = rootView!!.findFocus()?.id ?: View.NO_ID
        
        val imm = hostActivity.getSystemService(InputMethodManager::class.java)
        // The soft keyboard is hidden for whatever view currently holds focus in the activity.
        hostActivity.currentFocus?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
        
        val listener = preDrawListener!!
        // The flag guards against removing the same observer twice and is reset so the check stays
        // accurate.
        if (listener.isRegistered) {
            val observedView = listener.view
            observedView.removeOnAttachStateChangeListener(listener)
            observedView.viewTreeObserver.removeOnPreDrawListener(listener)
            listener.isRegistered = false
        }
        
        rootView!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewParent.removeView(rootView!!)

        val basePresenter = presenter as BasePresenter
        val task = basePresenter.pendingJob
        if (task != null) {
            // Cancels the coroutine Job without a cause and drops it so it is not cancelled again.
            task.cancel(null)
            basePresenter.pendingJob = null
        }
        
        val observers = basePresenter.observers
        if (observers != null) {
            for (observer in observers) {
                observer.onViewDetached()
            }
        }
    }

    public open fun start() {
        lifecycleState = LifecycleState.Started
        presenter.onStart()
    }

    public open fun stop() {
        lifecycleState = LifecycleState.Stopped
        presenter.onStop()
    }

    /**
     * When the fragment is being removed for good and the activity is not finishing, observers get
     * onDetached before onPause; otherwise they get only onPause.
     */
    public fun pause() {
        lifecycleState = LifecycleState.Paused
        val basePresenter = presenter as BasePresenter
        val frag = basePresenter.fragment
        if (frag.isAttached && !basePresenter.activity.isFinishing) {
            val observers = basePresenter.observers
            if (observers != null) {
                for (observer in observers) {
                    observer.onDetached()
                }
            }
        }
        
        val observers = basePresenter.observers
        if (observers != null) {
            for (observer in observers) {
                observer.onPause()
            }
        }
    }

    public abstract fun createPresenter(): LifecyclePresenter
    
    public abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup): ViewGroup
    
    public abstract fun getContentViewId(): Int

    public open fun onViewReady(savedState: Bundle?) {}

    public open fun saveState(outState: Bundle) {
        presenter.onSaveInstanceState(outState)
    }

    /**
     * Returns false only for the one class with exactly this name, which turns off scroll height
     * updates for it.
     */
    public open fun shouldAdjustScroll(): Boolean {
        return javaClass.name != "ai.renratia.datingcopilot.features.companion.view.MainFragment"
    }

    /** The fragment reached Resumed (also from the host's onResume): screen view logged, observers told. */
    public fun resume() {
        // Unlike the Resumed branch of createViewHierarchy, this does not resume requests or
        // refresh the overlay.
        lifecycleState = LifecycleState.Resumed
        resumeObservers(presenter as BasePresenter)
    }

    companion object {
        @JvmStatic
        public fun getAppComponent(): base.AppComponent = app.presenter.AppComponentHolder.getAppComponent()

        /** The remote config under the name the paywall uses. */
        @JvmStatic
        public fun getFeatureFlags(): base.AppComponent = getAppComponent()
    }

    /**
     * Logs the screen view before any observer receives onResume.
     */
    private fun resumeObservers(basePresenter: BasePresenter) {
        val analytics = basePresenter.services
        analytics.logScreenView(basePresenter.fragment)

        val observers = basePresenter.observers
        if (observers != null) {
            for (observer in observers) {
                observer.onResume()
            }
        }
    }
}
