package app.mvp.fragment;

import ai.renratia.datingcopilot.R;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.action.PermissionsModel;
import app.presenter.ActivityPresenter;
import app.presenter.BaseActivityPresenter;
import app.presenter.CallbackDispatcher;

/**
 * Base of every activity of the app. It owns one activity presenter and hosts PresenterFragments:
 * screens that add their root view into a container of the activity's content, kept in back stacks
 * (one per container id and tab; the null tab is the plain stack). The top entry of a stack is the
 * screen shown; entries below keep their presenter and may have their view torn down.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityHost {
    public ActivityPresenter presenter;
    public LifecycleState lifecycleState = LifecycleState.Created;
    /** container id → (tab → back stack). */
    public final SparseArray<Map<String, Deque<PresenterFragment>>> fragmentStacks = new SparseArray<>();
    public String currentTab;
    /** Every fragment in the order it was added; empty when no screen is shown. */
    public final ArrayList<PresenterFragment> backStackList = new ArrayList<>();
    public final ArrayList<Dialog> dialogs = new ArrayList<>();
    public Dialog alertDialog;
    public Dialog loadingDialog;
    public final Transition fragmentTransition = new AutoTransition();
    public ViewGroup viewContent;
    public ViewPropertyAnimator propertyAnimator;
    /** Target of the running fade of viewContent (see BaseActivityPresenter.updateToolbarVisibility). */
    public boolean started;
    public long createdTime;
    /** Window insets taken by the status bar (top) and navigation bar (bottom). */
    public int topInset;
    public int bottomInset;
    public boolean touchEnabled = true;
    public boolean pending;

    /** Whether the host can take UI actions right now. */
    @Override
    public abstract boolean isReady();

    public abstract void initViews();

    public abstract ActivityPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Elapsed realtime keeps counting in deep sleep and does not move when the wall clock is
        // changed.
        createdTime = SystemClock.elapsedRealtime();
        presenter = createPresenter();
        ((BaseActivityPresenter) presenter).activity = this;
        presenter.onPresenterAttach(savedInstanceState);
    }

    /**
     * Called by subclasses after setContentView: binds the views and gives the presenter its
     * post-create call. Screens themselves are not restored; the presenter routes again.
     */
    public void restoreFragments() {
        try {
            butterknife.ButterKnife.bind(this);
        } catch (RuntimeException noBinding) {
            // activities without @BindView fields have no generated binding
        }
        // This runs after binding, so fields bound by ButterKnife are already set when initViews
        // runs.
        initViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleState = LifecycleState.Started;
        // On the way up the presenter starts before the screens. onPause and onStop run in the
        // reverse order: screens first, then the presenter, with super last.
        presenter.onStart();
        for (PresenterFragment fragment : getVisibleFragments()) {
            fragment.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleState = LifecycleState.Resumed;
        for (PresenterFragment fragment : getVisibleFragments()) {
            fragment.resume();
        }
    }

    @Override
    protected void onPause() {
        lifecycleState = LifecycleState.Paused;
        for (PresenterFragment fragment : getVisibleFragments()) {
            fragment.pause();
        }
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleState = LifecycleState.Stopped;
        for (PresenterFragment fragment : getVisibleFragments()) {
            fragment.stop();
        }
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleState = LifecycleState.Destroyed;
        // All fragments are included, not only the visible ones, because screens lower in a stack
        // still hold a presenter.
        for (PresenterFragment fragment : getAllFragments()) {
            fragment.destroyPresenter();
        }
        // Dialogs are dismissed here so that no dialog window outlives the activity.
        for (Dialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.onNewIntent(intent);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResultDispatch(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super only sees the key when the presenter did not handle it.
        return presenter.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        presenter.onWindowFocusChanged(hasFocus);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // The presenter answers true when no screen took the back press: the activity finishes.
        if (presenter.onBackPressedDispatch()) {
            super.onBackPressed();
        }
    }

    /**
     * While touches are disabled this returns true, so the event counts as consumed and no view
     * receives it.
     */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // Touches are dropped while a screen transition or the splash exit runs.
        return !touchEnabled || super.dispatchTouchEvent(ev);
    }

    // ---- views ----

    /** The layout's content container (id view_content), into which screens add their views. */
    public ViewGroup getViewContent() {
        // The lookup result is cached. If the layout has no view_content the field stays null and
        // the lookup runs again on the next call.
        if (viewContent == null) {
            viewContent = findViewById(R.id.view_content);
        }
        return viewContent;
    }

    /** The root of the activity's own layout. */
    public ViewGroup getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        // The activity layout is the first child of android.R.id.content. Before any layout is
        // set, the frame itself is returned.
        return content.getChildCount() > 0 ? (ViewGroup) content.getChildAt(0) : content;
    }

    /** Top inset: screens pad their top by it. */
    public int getTopInset() {
        return topInset;
    }

    /** Bottom inset: screens pad their bottom by it. */
    public int getBottomInset() {
        return bottomInset;
    }

    public int getContainerHeight() {
        // For example, 2000 - 80 - 120 = 1800. Before layout the height is 0, so the result can be
        // negative.
        return getViewContent().getHeight() - topInset - bottomInset;
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setInteractive(boolean interactive) {
        touchEnabled = interactive;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** Screens ready to start a transition: the shared transition re-enables touches at its end. */
    public void prepareTransition() {
        // Removing the listener first keeps repeated calls from registering it twice.
        fragmentTransition.removeListener(transitionEnd);
        fragmentTransition.addListener(transitionEnd);
    }

    private final Transition.TransitionListener transitionEnd = new android.transition.TransitionListenerAdapter() {
        @Override
        public void onTransitionEnd(Transition transition) {
            setInteractive(true);
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            // A cancelled transition also turns touches back on; otherwise touches would stay
            // blocked.
            setInteractive(true);
        }
    };

    public void showSnackbar(String message, boolean animate, String actionLabel, View.OnClickListener action) {
        // An indefinite snackbar stays until it is dismissed. A null message is shown as empty
        // text.
        Snackbar snackbar = Snackbar.make(getViewContent(), message == null ? "" : message, Snackbar.LENGTH_INDEFINITE);
        // The action is added only when both the label and the listener are given.
        if (actionLabel != null && action != null) {
            snackbar.setAction(actionLabel, action);
        }
        if (!animate) {
            // With animate off the snackbar fades instead of sliding.
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        }
        snackbar.show();
    }

    // ---- back stacks ----

    public Deque<PresenterFragment> ensureFragmentStack(int containerViewId, String tab) {
        // The container map and the stack are created on first use, so this never returns null. A
        // null tab is a valid HashMap key, and it names the plain stack.
        Map<String, Deque<PresenterFragment>> stacks = fragmentStacks.get(containerViewId);
        if (stacks == null) {
            stacks = new HashMap<>();
            fragmentStacks.put(containerViewId, stacks);
        }
        Deque<PresenterFragment> stack = stacks.get(tab);
        if (stack == null) {
            stack = new ArrayDeque<>();
            stacks.put(tab, stack);
        }
        return stack;
    }

    /** The stack of the current tab in the screens' container, or null before the first screen. */
    public Deque<PresenterFragment> getCurrentFragmentStack() {
        Map<String, Deque<PresenterFragment>> stacks = fragmentStacks.get(R.id.view_content_fragments);
        // This is null until a screen has been pushed into this container. It is also null for a
        // tab that has no stack yet.
        return stacks == null ? null : stacks.get(currentTab);
    }

    public ArrayList<PresenterFragment> getAllFragments() {
        ArrayList<PresenterFragment> all = new ArrayList<>();
        // Within one stack the order runs from bottom to top. Across containers it follows key
        // order, and across tabs it follows HashMap order.
        for (int i = 0; i < fragmentStacks.size(); i++) {
            for (Deque<PresenterFragment> stack : fragmentStacks.valueAt(i).values()) {
                all.addAll(stack);
            }
        }
        return all;
    }

    public ArrayList<PresenterFragment> getFragments() {
        return getAllFragments();
    }

    /** The fragments of the current stack. */
    public ArrayList<PresenterFragment> getAttachedFragments() {
        Deque<PresenterFragment> stack = getCurrentFragmentStack();
        // The result is a copy, so callers cannot change the stack through it.
        return stack == null ? new ArrayList<>() : new ArrayList<>(stack);
    }

    /** The fragments whose view is shown, bottom first. */
    public ArrayList<PresenterFragment> getVisibleFragments() {
        ArrayList<PresenterFragment> visible = new ArrayList<>();
        for (PresenterFragment fragment : getAllFragments()) {
            if (!fragment.isViewDestroyed() && fragment.hasPresenter()) {
                visible.add(fragment);
            }
        }
        return visible;
    }

    public PresenterFragment findFragmentByTag(String tag) {
        for (PresenterFragment fragment : getAllFragments()) {
            // tag must not be null, while a fragment's tag may be. The first match in
            // getAllFragments order is returned.
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public PresenterFragment findFragment(String tag) {
        return findFragmentByTag(tag);
    }

    public Deque<PresenterFragment> findStackOf(PresenterFragment fragment) {
        for (int i = 0; i < fragmentStacks.size(); i++) {
            for (Deque<PresenterFragment> stack : fragmentStacks.valueAt(i).values()) {
                if (stack.contains(fragment)) {
                    return stack;
                }
            }
        }
        return null;
    }

    /**
     * Puts a screen on top of the current stack and shows it; the screen below keeps its presenter
     * but its view is torn down once the new one is in place.
     */
    public void pushFragment(PresenterFragment fragment, String tag) {
        Deque<PresenterFragment> stack = ensureFragmentStack(R.id.view_content_fragments, currentTab);
        // The current top is read before the new screen is added.
        PresenterFragment from = stack.peekLast();
        stack.add(fragment);
        backStackList.add(fragment);
        fragment.initialize(presenter, tag, R.id.view_content_fragments, getViewContent(), stack);
        fragment.createViewHierarchy();
        // The old view is torn down only after the new view exists, so the container is never left
        // empty in between. A view that is already destroyed is not torn down again.
        if (from != null && !from.isViewDestroyed()) {
            from.destroyView();
        }
        refreshMenuFor(fragment, from);
        notifyFragmentShown(fragment);
    }

    /** Removes a screen for good; if it was on top, the screen below it is shown again. */
    public void removeFragment(PresenterFragment fragment) {
        Deque<PresenterFragment> stack = findStackOf(fragment);
        if (stack == null) {
            return;
        }
        // This must be checked before removal, because afterwards peekLast returns the new top.
        boolean wasTop = stack.peekLast() == fragment;
        stack.remove(fragment);
        backStackList.remove(fragment);
        fragment.detachView();
        // If the stack is now empty, no screen is shown.
        if (wasTop && !stack.isEmpty()) {
            PresenterFragment top = stack.peekLast();
            if (top.isViewDestroyed()) {
                top.createViewHierarchy();
            }
            refreshMenuFor(top, fragment);
            notifyFragmentShown(top);
        }
    }

    /** Tears down a screen's view but keeps it and its presenter in the stack. */
    public void detachFragment(PresenterFragment fragment) {
        fragment.destroyView();
    }

    public void hideFragment(PresenterFragment fragment) {
        detachFragment(fragment);
    }

    /** Removes every screen above the one tagged tag in the current stack, then shows it. */
    public void popBackStackUntil(PresenterFragment from, String tag) {
        Deque<PresenterFragment> stack = ensureFragmentStack(R.id.view_content_fragments, currentTab);
        // The walk starts at the top and stops at the first entry from the top with that tag. If
        // no entry matches, every screen is removed and nothing is shown.
        Iterator<PresenterFragment> it = stack.descendingIterator();
        ArrayList<PresenterFragment> removed = new ArrayList<>();
        while (it.hasNext()) {
            PresenterFragment fragment = it.next();
            if (tag.equals(fragment.tag)) {
                break;
            }
            removed.add(fragment);
        }
        // Removal happens after the walk, because changing an ArrayDeque while iterating over it
        // throws ConcurrentModificationException.
        for (PresenterFragment fragment : removed) {
            stack.remove(fragment);
            backStackList.remove(fragment);
            fragment.detachView();
        }
        PresenterFragment top = stack.peekLast();
        if (top != null) {
            if (top.isViewDestroyed()) {
                top.createViewHierarchy();
            }
            refreshMenuFor(top, from);
            notifyFragmentShown(top);
        }
    }

    public void refreshMenuFor(PresenterFragment to, PresenterFragment from) {
        invalidateOptionsMenu();
    }

    public void notifyFragmentShown(PresenterFragment fragment) {
        ((BaseActivityPresenter) presenter).updateToolbarVisibility();
    }

    /** True while a fragment transition or an activity launch is under way. */
    public boolean isBackHandled() {
        return !touchEnabled;
    }

    /**
     * The answer to a permission request goes to the presenter observers of the activity and the
     * shown screens (CallbackDispatcher kind 0; a screen's NotificationPermissionHelper records it).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((BaseActivityPresenter) presenter).requestPermissionsModel = new PermissionsModel(requestCode, permissions, grantResults);
        new CallbackDispatcher(presenter, 0).dispatchPermissionResult();
    }
}
