/*
 * Adapts androidx Transition objects to the untyped Object API of TransitionImpl, casting each
 * argument to Transition or TransitionSet before use. Methods that edit targets recurse through
 * TransitionSet elements and change only leaf transitions that pass the hasEmptyTransition and
 * list-size checks. The merge methods combine up to three transitions into new sets. The
 * scheduling methods register listeners whose callbacks later rewrite targets, switch view
 * visibility or run a completion action.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 androidx.transition 的 Fragment 过渡动画实现。
 */
@SuppressLint("RestrictedApi")
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class FragmentTransitionCompat extends TransitionImpl {
    // Returns true when isNullOrEmpty is false for any of N(), O() or P(), that is, when at least
    // one of them holds entries. addTargets and replaceTargets act on a leaf only when this
    // returns false.
    public static boolean hasEmptyTransition(@NonNull Transition transition) {
        return !isNullOrEmpty(transition.N()) || !isNullOrEmpty(transition.O())
            || !isNullOrEmpty(transition.P());
    }

    @Override
    public void addTarget(@Nullable Object transition, @NonNull View view) {
        if (transition != null) {
            ((Transition) transition).d(view);
        }
    }

    @Override
    public void addTargets(@Nullable Object transitionObj, @NonNull ArrayList<View> views) {
        // A null transition does nothing. A TransitionSet is never given the views itself: the
        // call recurses into each element fetched by index, so views reach leaf transitions only.
        Transition transition = (Transition) transitionObj;
        if (transition == null) return;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            final int count = set.A0();
            for (int i = 0; i < count; ++i) {
                Transition child = set.z0(i);
                addTargets(child, views);
            }
        } else if (!hasEmptyTransition(transition) && isNullOrEmpty(transition.Q())) {
            for (int i = 0, size = views.size(); i < size; i++) {
                View view = views.get(i);
                transition.d(view);
            }
        }
    }

    @Override
    public void beginDelayedTransition(@NonNull ViewGroup container, @NonNull Object transitionObj) {
        final Transition transition = (Transition) transitionObj;
        // The cast comes first, so an object that is not a Transition throws ClassCastException
        // here; canHandle gives the same check without throwing.
        TransitionStarter.begin(container, transition);
    }

    @Override
    public boolean canHandle(@NonNull Object transitionObj) {
        return transitionObj instanceof Transition;
    }

    @Override
    @Nullable
    public Object cloneTransition(@Nullable Object transitionObj) {
        // A null input returns null.
        return transitionObj != null
            ? ((Transition) transitionObj).clone()
            : null;
    }

    @Override
    @Nullable
    public Object mergeTransitionsInSequence(@Nullable Object e, @Nullable Object r, @Nullable Object shared) {
        Transition exit = (Transition) e;
        Transition reenter = (Transition) r;
        Transition shared1 = (Transition) shared;
        Transition transition;
        // With both exit E and reenter R present, they go into one new TransitionSet with F0(1)
        // applied; with only one of them, that one is used as is. Shared S is then joined with the
        // result in a further set, so exit null, reenter R and shared S give a set of R and S, and
        // all three null give null.
        if (exit != null && reenter != null) {
            transition = new TransitionSet()
                .x0(exit)
                .x0(reenter)
                .F0(1);
        } else if (exit != null) {
            transition = exit;
        } else if (reenter != null) {
            transition = reenter;
        } else {
            transition = null;
        }
        if (shared1 != null) {
            final TransitionSet set = new TransitionSet();
            if (transition != null) {
                set.x0(transition);
            }
            set.x0(shared1);
            transition = set;
        }
        return transition;
    }

    @Nullable
    @Override
    public Object mergeTransitionsTogether(@Nullable Object e, @Nullable Object r,
             @Nullable Object shared) {
        // Unlike the sequence merge, this always returns a new TransitionSet, and the set is empty
        // when all three inputs are null.
        final TransitionSet set = new TransitionSet();
        if (e != null) {
            set.x0((Transition) e);
        }
        if (r != null) {
            set.x0((Transition) r);
        }
        if (shared != null) {
            set.x0((Transition) shared);
        }
        return set;
    }

    @Override
    public void removeTarget(@Nullable Object transitionObj, @NonNull View view) {
        if (transitionObj != null) {
            ((Transition) transitionObj).g0(view);
        }
    }

    @Override
    public void replaceTargets(@NonNull Object transitionObj, @NonNull ArrayList<View> views,
           @Nullable ArrayList<View> sharedViews) {
        Transition transition = (Transition) transitionObj;
        // Sets are walked recursively, and sharedViews is passed down unchanged to every leaf.
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            final int count = set.A0();
            for (int i = 0; i < count; ++i) {
                Transition child = set.z0(i);
                replaceTargets(child, views, sharedViews);
            }
        } else if (!hasEmptyTransition(transition)) {
            final List<View> targets = transition.Q();
            // Acts only when the leaf's Q() list has the same size as views and contains all of
            // them. For example, Q() of [B, A] with views [A, B] matches, while [A] or [A, B, C]
            // does not.
            if (targets.size() == views.size()
                && targets.containsAll(views)) {
                // We have an exact match.
                final int targetCount = sharedViews == null ? 0 : sharedViews.size();
                // A null sharedViews counts as empty, so only the removals below run. For example,
                // shared [C] with views [A, B] calls d(C), then g0(B), then g0(A).
                for (int i = 0; i < targetCount; i++) {
                    final View view = sharedViews.get(i);
                    transition.d(view);
                }
                for (int i = views.size() - 1; i >= 0; i--) {
                    final View view = views.get(i);
                    transition.g0(view);
                }
            }
        }
    }

    @Override
    public void scheduleHideFragmentView(@NonNull Object transitionObj, final @NonNull View sharedElement,
           final @NonNull ArrayList<View> sharedElements) {
        final Transition transition = (Transition) transitionObj;
        // The listener's b callback calls f0 and then b with the listener itself. Its d callback
        // calls f0 once, sets sharedElement to GONE and sets every view in sharedElements to
        // VISIBLE.
        transition.b(new Transition.g() {
            @Override
            public void a(@NonNull Transition transition) {

            }

            @Override
            public void b(@NonNull Transition transition) {
                transition.f0(this);
                transition.b(this);
            }

            @Override
            public void c(@NonNull Transition transition) {

            }

            @Override
            public void d(@NonNull Transition transition) {
                transition.f0(this);
                sharedElement.setVisibility(View.GONE);
                for (int i = 0, n = sharedElements.size(); i < n; ++i) {
                    sharedElements.get(i).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void e(@NonNull Transition transition) {

            }
        });
    }

    @Override
    public void scheduleRemoveTargets(@NonNull Object transitionObj, final Object enterTransition,
           final ArrayList<View> enterViews, final Object sharedElementTransition,
           final ArrayList<View> sharedElements, final Object exitTransition,
           final ArrayList<View> exitViews) {
        final Transition enterTransition1 = (Transition) transitionObj;
        // When the listener's b callback fires, each non-null transition among enter, shared and
        // exit gets replaceTargets with its own view list and no shared views. Its d callback
        // calls f0 with the listener.
        enterTransition1.b(new SimpleTransitionListener() {
            @Override
            public void b(@NonNull Transition transition) {
                if (enterTransition != null) {
                    FragmentTransitionCompat.this.replaceTargets(enterTransition, enterViews, null);
                }
                if (sharedElementTransition != null) {
                    FragmentTransitionCompat.this.replaceTargets(sharedElementTransition, sharedElements, null);
                }
                if (exitTransition != null) {
                    FragmentTransitionCompat.this.replaceTargets(exitTransition, exitViews, null);
                }
            }

            @Override
            public void d(@NonNull Transition transition) {
                transition.f0(this);
            }
        });
    }

    @Override
    public void setEpicenter(@Nullable Object transitionObj, final Rect epicenter) {
        if (transitionObj != null) {
            ((Transition) transitionObj)
                .l0(new Transition.f() {
                    @Override
                    public Rect a(@NonNull Transition transition) {
                        // The Rect is captured by reference and read each time the callback runs,
                        // so later changes made by the caller are seen. A null or empty Rect
                        // yields null.
                        return epicenter == null || epicenter.isEmpty() ? null : epicenter;
                    }
                });
        }
    }

    @Override
    public void setEpicenterView(@NonNull Object transitionObj, @Nullable final View epicenterView) {
        // A null view does nothing. Bounds are measured once, at this call, into a new Rect, so
        // later moves of the view are not reflected.
        if (epicenterView != null) {
            final Transition transition = (Transition) transitionObj;
            final Rect epicenter = new Rect();
            getBoundsOnScreen(epicenterView, epicenter);
            transition.l0(new Transition.f() {
                @Override
                public Rect a(@NonNull Transition transition) {
                    return epicenter;
                }
            });
        }
    }

    @Override
    public void setListenerForTransitionEnd(@NonNull Fragment fragment, @NonNull Object instance,
           @NonNull final CancelSignal signal, @NonNull Runnable onComplete) {
        final Transition transition = (Transition) instance;
        // Cancelling the signal calls cancel on the transition. onComplete runs from the
        // listener's d callback, and the other four callbacks do nothing.
        signal.setOnCancelListener(new CancelSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                transition.cancel();
            }
        });
        transition.b(new Transition.g() {
            @Override
            public void d(@NonNull Transition transition) {
                onComplete.run();
            }

            @Override
            public void a(@NonNull Transition transition) {

            }

            @Override
            public void b(@NonNull Transition transition) {

            }

            @Override
            public void c(@NonNull Transition transition) {

            }

            @Override
            public void e(@NonNull Transition transition) {

            }
        });
    }

    @Override
    @Nullable
    public Object wrapTransitionInSet(@Nullable Object transitionObj) {
        // A null input returns null; otherwise the result is a new set holding just this
        // transition.
        if (transitionObj == null) return null;
        return new TransitionSet()
            .x0((Transition) transitionObj);
    }

    @Override
    public void setSharedElementTargets(@NonNull Object transitionObj, @NonNull View nonExistentView, ArrayList<View> sharedViews) {
        // transitionObj must be a TransitionSet, or the cast throws. The set's Q() list is cleared
        // and refilled by collectViews from each shared view. Then nonExistentView is appended
        // both to that list and to the caller's sharedViews, so this call changes the caller's
        // list.
        final TransitionSet set = (TransitionSet) transitionObj;
        final List<View> ensureViews = set.Q();
        ensureViews.clear();
        for (int i = 0, n = sharedViews.size(); i < n; ++i) {
            collectViews(ensureViews, sharedViews.get(i));
        }
        ensureViews.add(nonExistentView);
        sharedViews.add(nonExistentView);
        // Because set is a TransitionSet, addTargets passes sharedViews on to its elements rather
        // than to the set itself.
        addTargets(set, sharedViews);
    }

    @Override
    public void swapSharedElementTargets(@Nullable Object transitionObj, @NonNull ArrayList<View> sharedViews, @NonNull ArrayList<View> sharedElementsIn) {
        final TransitionSet set = (TransitionSet) transitionObj;
        // A null set does nothing. The set's Q() list is replaced with sharedElementsIn, then
        // replaceTargets recurses into the elements, using sharedViews as the views to match.
        if (set != null) {
            set.Q().clear();
            set.Q().addAll(sharedElementsIn);
            replaceTargets(set, sharedViews, sharedElementsIn);
        }
    }
}
