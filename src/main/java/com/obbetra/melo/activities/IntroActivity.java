/*
 * Sign-in intro screen that resets stored session data and shows a horizontal, snapping pager of
 * intro pages. onCreate binds views, then injects the Realm field through the app component. It
 * logs the screen and clears the session preferences. It then rewrites the Realm database so that
 * only Action and StatusItem records are kept. Facebook login results come back through
 * onActivityResult. The activity is registered with ActivityLifecycleTracker while in front, and
 * the Realm instance is closed in onDestroy.
 */
package com.obbetra.melo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.di.SplashIntroInjectorImpl;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.recyclerviews.adapters.IntroAdapter;
import com.obbetra.melo.recyclerviews.decorations.GradientDecoration;
import com.obbetra.melo.uis.SnapRecyclerView;
import com.obbetra.melo.utils.ActivityLifecycleTracker;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.FacebookLoginHelper;

import io.realm.Realm;

import java.util.List;

public class IntroActivity extends android.support.v7.app.AppCompatActivity {

    static {

        // Runs once when the class loads, before any instance inflates layouts, so AppCompat can
        // load vector drawables referenced from resources.
        android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.intro_pager) SnapRecyclerView mRecyclerView;

    /**
     * Set by the injector in onCreate; it stays null until then.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        ButterKnife.bind(this);

        // Must come before the realm queries below, which need the injected instance.
        SplashIntroInjectorImpl.builder()
                .appComponent(((LLabApp) getApplication()).getAppComponent())
                .build()
                .inject(this);

        AnalyticsTracker.getInstance().logScreen("sign_intro");

        AppPreferences.clearSession();

        // copyFromRealm makes detached in-memory copies, so these lists stay usable after
        // deleteAll removes the stored objects.
        final List<Action> actions = realm.copyFromRealm(realm.where(Action.class).findAll());
        final List<StatusItem> statusItems = realm.copyFromRealm(realm.where(StatusItem.class).findAll());
        // 기존 데이터를 모두 지운 뒤 Action과 StatusItem만 다시 저장
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                transactionRealm.deleteAll();
                // An empty list writes nothing, so that type stays empty after deleteAll.
                if (!ObjectUtils.isCollectionEmpty(actions)) {
                    for (Action action : actions) {
                        // Inserts each object, or updates the one with the same primary key.
                        transactionRealm.copyToRealmOrUpdate(action);
                    }
                }
                if (!ObjectUtils.isCollectionEmpty(statusItems)) {
                    for (StatusItem statusItem : statusItems) {
                        transactionRealm.copyToRealmOrUpdate(statusItem);
                    }
                }
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        final GradientDecoration mDecoration = new GradientDecoration(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(mDecoration);

        final IntroAdapter adapter = new IntroAdapter(this);
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager so a login started from this
        // screen can finish.
        FacebookLoginHelper.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked while in front, as the other screens are, so a login error has a screen to show on.
        ActivityLifecycleTracker.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        ActivityLifecycleTracker.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the injected instance; realm must not be used after this.
        realm.close();
        super.onDestroy();
    }


}
