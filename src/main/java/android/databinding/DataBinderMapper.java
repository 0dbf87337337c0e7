/*
 * Turns a layout resource id, or the tag on an inflated layout's root view, into the matching
 * binding object from com.obbetra.melo.databinding, and turns a bindable property id back into its
 * name. getLayoutId maps a root tag such as "layout/fragment_user_0" to R.layout.fragment_user.
 * getDataBinder takes that id with the same view and calls the binding class's bind, so the two
 * if-chains must list the same layouts. The class keeps no fields of its own. Property names come
 * from BR.NAMES through InnerBrLookup, so the methods may be called in any order and any number of
 * times.
 */
package android.databinding;

import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.databinding.ActivityMatchBinding;
import com.obbetra.melo.databinding.ArchiveHeaderBinding;
import com.obbetra.melo.databinding.ChatLeftBinding;
import com.obbetra.melo.databinding.ChatRightBinding;
import com.obbetra.melo.databinding.ChatSystemMessageBinding;
import com.obbetra.melo.databinding.DialogDailyGemBinding;
import com.obbetra.melo.databinding.DialogInfoWaitBinding;
import com.obbetra.melo.databinding.DialogInvitationBinding;
import com.obbetra.melo.databinding.DialogSuperPassBinding;
import com.obbetra.melo.databinding.DialogTodaytipBinding;
import com.obbetra.melo.databinding.DialogUnlockMatchBinding;
import com.obbetra.melo.databinding.DialogVoiceRecordBinding;
import com.obbetra.melo.databinding.FakeActionBarBinding;
import com.obbetra.melo.databinding.FragmentArchiveBinding;
import com.obbetra.melo.databinding.FragmentChatroomBinding;
import com.obbetra.melo.databinding.FragmentEvalBinding;
import com.obbetra.melo.databinding.FragmentInfoBinding;
import com.obbetra.melo.databinding.FragmentMessageBinding;
import com.obbetra.melo.databinding.FragmentMyprofileBinding;
import com.obbetra.melo.databinding.FragmentPhotoBinding;
import com.obbetra.melo.databinding.FragmentRatingBinding;
import com.obbetra.melo.databinding.FragmentUserBinding;
import com.obbetra.melo.databinding.FragmentVoiceRecordBinding;
import com.obbetra.melo.databinding.FragmentWebviewBinding;
import com.obbetra.melo.databinding.HeaderMessageBinding;
import com.obbetra.melo.databinding.HeaderTodaysetListBinding;
import com.obbetra.melo.databinding.LayerHolderArchiveCardBinding;
import com.obbetra.melo.databinding.LayerHolderArchiveFooterBinding;
import com.obbetra.melo.databinding.LayerHolderChatroomBinding;
import com.obbetra.melo.databinding.LayerHolderMatchBinding;
import com.obbetra.melo.databinding.LayerHolderTodaySetBinding;
import com.obbetra.melo.databinding.LayerHolderVoiceSampleBinding;
import com.obbetra.melo.databinding.LayerInfoSuperPassBinding;
import com.obbetra.melo.databinding.LayerSuggestedUser2Binding;
import com.obbetra.melo.databinding.LayerSuggestedUserBinding;
import com.obbetra.melo.databinding.LayerTodayUserBinding;
import com.obbetra.melo.databinding.ListTodaySetBinding;
import com.obbetra.melo.databinding.LocationLayoutAltBinding;
import com.obbetra.melo.databinding.LocationLayoutBinding;
import com.obbetra.melo.databinding.MyPageFragmentBinding;
import com.obbetra.melo.databinding.MyRatingFragmentBinding;
import com.obbetra.melo.databinding.RatingViewBinding;

/**
 * For com.android.databinding:library 1.3.x: DataBindingUtil does "new DataBinderMapper()", a class
 * the data binding compiler generates into each app. Written by hand here, since the binding classes
 * in com.obbetra.melo.databinding are already in the source and the compiler stays off.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Tests layoutId against each R.layout constant in turn and hands the view, with
     * bindingComponent, to the static bind of the first match. A new layout therefore needs one
     * more block here and a matching tag entry in getLayoutId. Binding class names do not always
     * follow the layout name: fragment_list_todayset gives ListTodaySetBinding, fragment_my_rating
     * gives MyRatingFragmentBinding and layer_holder_archive_header gives ArchiveHeaderBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: getLayoutId("layout/activity_match_0") returns R.layout.activity_match. That id
        // matches this first test, giving ActivityMatchBinding.bind(view, bindingComponent).
        if (layoutId == R.layout.activity_match) {
            return ActivityMatchBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_daily_gem) {
            return DialogDailyGemBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_info_wait) {
            return DialogInfoWaitBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_invitation) {
            return DialogInvitationBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_super_pass) {
            return DialogSuperPassBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_todaytip) {
            return DialogTodaytipBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_unlock_match) {
            return DialogUnlockMatchBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.dialog_voice_record) {
            return DialogVoiceRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_archive) {
            return FragmentArchiveBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_chatroom) {
            return FragmentChatroomBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_eval) {
            return FragmentEvalBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_info) {
            return FragmentInfoBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_list_todayset) {
            return ListTodaySetBinding.bind(view, bindingComponent);
        }
        // fragment_location has both a default and a layout-land form, each with its own binding
        // class, so the id alone cannot pick the class. The binding is built with the class's
        // constructor rather than a static bind.
        if (layoutId == R.layout.fragment_location) {
            // Two configurations of one layout: the root tag says which one was inflated.
            final Object tag = view.getTag();
            // Example: a view inflated from the landscape resource carries
            // "layout-land/fragment_location_0", misses this test and gets
            // LocationLayoutAltBinding from the next one.
            if ("layout/fragment_location_0".equals(tag)) {
                return new LocationLayoutBinding(bindingComponent, view);
            }
            if ("layout-land/fragment_location_0".equals(tag)) {
                return new LocationLayoutAltBinding(bindingComponent, view);
            }
            // Any other tag, null included, ends in this exception rather than a null return. A
            // fragment_location view whose root tag was replaced therefore fails when it is bound.
            throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_message) {
            return FragmentMessageBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_my_rating) {
            return MyRatingFragmentBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_mypage) {
            return MyPageFragmentBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_myprofile) {
            return FragmentMyprofileBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_photo) {
            return FragmentPhotoBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_rating) {
            return FragmentRatingBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_user) {
            return FragmentUserBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_voice_record) {
            return FragmentVoiceRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_webview) {
            return FragmentWebviewBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.header_message) {
            return HeaderMessageBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.header_todayset_list) {
            return HeaderTodaysetListBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_archive_card) {
            return LayerHolderArchiveCardBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_archive_footer) {
            return LayerHolderArchiveFooterBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_archive_header) {
            return ArchiveHeaderBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_chat_left) {
            return ChatLeftBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_chat_right) {
            return ChatRightBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_chat_system_message) {
            return ChatSystemMessageBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_chatroom) {
            return LayerHolderChatroomBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_match) {
            return LayerHolderMatchBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_todayset) {
            return LayerHolderTodaySetBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_holder_voicesample) {
            return LayerHolderVoiceSampleBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_info_super_pass) {
            return LayerInfoSuperPassBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_suggested_user) {
            return LayerSuggestedUserBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_suggested_user2) {
            return LayerSuggestedUser2Binding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.layer_today_user) {
            return LayerTodayUserBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.view_rating) {
            return RatingViewBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.view_scrollable_fakeactionbar) {
            return FakeActionBarBinding.bind(view, bindingComponent);
        }
        // An id with no branch above, such as a layout that has no binding class, yields null.
        return null;
    }

    /**
     * Takes the sibling root views of a layout inflated as several views, and returns null for
     * every layout id and every array, empty or not.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout of this app has a <merge> root.
        return null;
    }

    /**
     * Maps a root-view tag of the form "<folder>/<layout>_0" to its R.layout id by exact string
     * comparison, so folder, name and suffix must all match. For example, "layout/fragment_user_1"
     * and "fragment_user" both fall through to 0. Every id this method can return has a branch in
     * getDataBinder.
     */
    int getLayoutId(String tag) {
        // A view with no tag is not a binding root. It gets 0, the same answer as an unknown tag,
        // and 0 is never a resource id.
        if (tag == null) {
            return 0;
        }
        if ("layout/activity_match_0".equals(tag)) {
            return R.layout.activity_match;
        }
        if ("layout/dialog_daily_gem_0".equals(tag)) {
            return R.layout.dialog_daily_gem;
        }
        if ("layout/dialog_info_wait_0".equals(tag)) {
            return R.layout.dialog_info_wait;
        }
        if ("layout/dialog_invitation_0".equals(tag)) {
            return R.layout.dialog_invitation;
        }
        if ("layout/dialog_super_pass_0".equals(tag)) {
            return R.layout.dialog_super_pass;
        }
        if ("layout/dialog_todaytip_0".equals(tag)) {
            return R.layout.dialog_todaytip;
        }
        if ("layout/dialog_unlock_match_0".equals(tag)) {
            return R.layout.dialog_unlock_match;
        }
        if ("layout/dialog_voice_record_0".equals(tag)) {
            return R.layout.dialog_voice_record;
        }
        if ("layout/fragment_archive_0".equals(tag)) {
            return R.layout.fragment_archive;
        }
        if ("layout/fragment_chatroom_0".equals(tag)) {
            return R.layout.fragment_chatroom;
        }
        if ("layout/fragment_eval_0".equals(tag)) {
            return R.layout.fragment_eval;
        }
        if ("layout/fragment_info_0".equals(tag)) {
            return R.layout.fragment_info;
        }
        if ("layout/fragment_list_todayset_0".equals(tag)) {
            return R.layout.fragment_list_todayset;
        }
        // The default and landscape tags give the same id. getDataBinder then rereads the tag on
        // the view to choose between LocationLayoutBinding and LocationLayoutAltBinding, so the
        // tag strings here and there must stay in step.
        if ("layout/fragment_location_0".equals(tag)) {
            return R.layout.fragment_location;
        }
        if ("layout-land/fragment_location_0".equals(tag)) {
            return R.layout.fragment_location;
        }
        if ("layout/fragment_message_0".equals(tag)) {
            return R.layout.fragment_message;
        }
        if ("layout/fragment_my_rating_0".equals(tag)) {
            return R.layout.fragment_my_rating;
        }
        if ("layout/fragment_mypage_0".equals(tag)) {
            return R.layout.fragment_mypage;
        }
        if ("layout/fragment_myprofile_0".equals(tag)) {
            return R.layout.fragment_myprofile;
        }
        if ("layout/fragment_photo_0".equals(tag)) {
            return R.layout.fragment_photo;
        }
        if ("layout/fragment_rating_0".equals(tag)) {
            return R.layout.fragment_rating;
        }
        if ("layout/fragment_user_0".equals(tag)) {
            return R.layout.fragment_user;
        }
        if ("layout/fragment_voice_record_0".equals(tag)) {
            return R.layout.fragment_voice_record;
        }
        if ("layout/fragment_webview_0".equals(tag)) {
            return R.layout.fragment_webview;
        }
        if ("layout/header_message_0".equals(tag)) {
            return R.layout.header_message;
        }
        if ("layout/header_todayset_list_0".equals(tag)) {
            return R.layout.header_todayset_list;
        }
        if ("layout/layer_holder_archive_card_0".equals(tag)) {
            return R.layout.layer_holder_archive_card;
        }
        if ("layout/layer_holder_archive_footer_0".equals(tag)) {
            return R.layout.layer_holder_archive_footer;
        }
        if ("layout/layer_holder_archive_header_0".equals(tag)) {
            return R.layout.layer_holder_archive_header;
        }
        if ("layout/layer_holder_chat_left_0".equals(tag)) {
            return R.layout.layer_holder_chat_left;
        }
        if ("layout/layer_holder_chat_right_0".equals(tag)) {
            return R.layout.layer_holder_chat_right;
        }
        if ("layout/layer_holder_chat_system_message_0".equals(tag)) {
            return R.layout.layer_holder_chat_system_message;
        }
        if ("layout/layer_holder_chatroom_0".equals(tag)) {
            return R.layout.layer_holder_chatroom;
        }
        if ("layout/layer_holder_match_0".equals(tag)) {
            return R.layout.layer_holder_match;
        }
        if ("layout/layer_holder_todayset_0".equals(tag)) {
            return R.layout.layer_holder_todayset;
        }
        if ("layout/layer_holder_voicesample_0".equals(tag)) {
            return R.layout.layer_holder_voicesample;
        }
        if ("layout/layer_info_super_pass_0".equals(tag)) {
            return R.layout.layer_info_super_pass;
        }
        if ("layout/layer_suggested_user_0".equals(tag)) {
            return R.layout.layer_suggested_user;
        }
        if ("layout/layer_suggested_user2_0".equals(tag)) {
            return R.layout.layer_suggested_user2;
        }
        if ("layout/layer_today_user_0".equals(tag)) {
            return R.layout.layer_today_user;
        }
        if ("layout/view_rating_0".equals(tag)) {
            return R.layout.view_rating;
        }
        if ("layout/view_scrollable_fakeactionbar_0".equals(tag)) {
            return R.layout.view_scrollable_fakeactionbar;
        }
        // 0 means "no binding layout"; if passed on to getDataBinder it matches no branch and
        // gives null.
        return 0;
    }

    /**
     * Returns the name of a BR id by indexing BR.NAMES, whose positions equal the ids. Example:
     * 132 gives "alpha", and 1 gives null because that id has no name. -1 and 133 give null from
     * the range check instead of an ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holds the name table, and the JVM initializes this nested class, and so reads BR.NAMES, only
     * on the first call of convertBrIdToString. sKeys refers to the same array object as BR.NAMES
     * rather than to a copy, so a change to an element of one shows in the other.
     */
    private static class InnerBrLookup {
        static String[] sKeys = BR.NAMES;
    }
}
