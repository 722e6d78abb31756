/*
 * Turns this module's layout resources into data binding objects and maps root view tags back to
 * layout ids. A layout resource id first becomes a small internal id through a static
 * SparseIntArray. getDataBinder then reads the root view's tag and picks one of two dispatch
 * methods by (internalId - 1) / 50. The matching case checks the tag string and constructs that
 * layout's binding class. getLayoutId goes the other way, from a tag string to the resource id,
 * through a HashMap built in a nested holder class, and collectDependencies hands out new mapper
 * instances for other modules; every table is static and filled once, so calls share no mutable
 * state.
 */
package com.zaldanor.android.picturexx.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.databinding.ActivityGuideBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityStepsBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.CustomFragmentSettingsBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityMainBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityMealsBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityWaterBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityWebGuideBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityWorkoutBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ActivityWorkoutDetailBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.DialogGoogleLoginBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentCustomHomeMainBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentDailyDetailsBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreBigImageBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreDietaryGuidelinesBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreInsightsDetailBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreRecipesDetailBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentFeatureGuideBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideAgeBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideCustomizedPlanBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideGeneratingBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideLevelBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideRecommendBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideSexBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideStartMyMejorBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideStartPlanBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideTallBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideWeightBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideWelcomeBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentHomeParentBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentHomeTabBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentMealsFoodDetailBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentMealsHomeBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentMealsMealDetailBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentMejorHomeBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentMyPlanGuideBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentMyPlanItemBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentPlanBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentSplashBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentStepsBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWaterBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWebGuideBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutCompleteBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutDetailBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutFinishBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutHomeBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutRestBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutRestBindingLandImpl;
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutVideoBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.ItemWorkoutVideoBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.LayoutCommonBottomButtonBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.LayoutHomePlanActionItemBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.LayoutHomePlanBannerItemBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.LayoutPlanBannerStarBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.LayoutRestWorkoutVideoBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.LayoutWeekViewBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.MejorCommonDarkTitleBindingImpl;
import com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Each layout
 * gets a dense internal id from 1 to 58, which drives the switch dispatch. The class also lists
 * the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense from 1 to 58 in the order of the switch cases. 0 is left unused because
   * the lookup uses it for "not found". Renumbering moves a layout between dispatch blocks (see
   * getDataBinder).
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMEALS = 3;

  private static final int LAYOUT_ACTIVITYWATER = 4;

  private static final int LAYOUT_ACTIVITYWEBGUIDE = 5;

  private static final int LAYOUT_ACTIVITYWORKOUT = 6;

  private static final int LAYOUT_ACTIVITYWORKOUTDETAIL = 7;

  private static final int LAYOUT_DIALOGGOOGLELOGIN = 8;

  /**
   * Ids jump from 8 to 10 here and no layout is given 9. Nothing relies on the ids having no gaps:
   * the switch cases and the lookup table both refer to these constants, and the block split only
   * uses value ranges.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMHOMEMAIN = 10;

  private static final int LAYOUT_FRAGMENTDAILYDETAILS = 11;

  private static final int LAYOUT_FRAGMENTEXPLORE = 12;

  private static final int LAYOUT_FRAGMENTEXPLOREBIGIMAGE = 13;

  private static final int LAYOUT_FRAGMENTEXPLOREDIETARYGUIDELINES = 14;

  private static final int LAYOUT_FRAGMENTEXPLOREINSIGHTSDETAIL = 15;

  private static final int LAYOUT_FRAGMENTEXPLORERECIPESDETAIL = 16;

  private static final int LAYOUT_FRAGMENTFEATUREGUIDE = 17;

  private static final int LAYOUT_FRAGMENTGUIDEAGE = 18;

  private static final int LAYOUT_FRAGMENTGUIDECUSTOMIZEDPLAN = 19;

  private static final int LAYOUT_FRAGMENTGUIDEGENERATING = 20;

  private static final int LAYOUT_FRAGMENTGUIDELEVEL = 21;

  private static final int LAYOUT_FRAGMENTGUIDERECOMMEND = 22;

  private static final int LAYOUT_FRAGMENTGUIDESEX = 23;

  private static final int LAYOUT_FRAGMENTGUIDESTARTMYMEJOR = 24;

  private static final int LAYOUT_FRAGMENTGUIDESTARTPLAN = 25;

  private static final int LAYOUT_FRAGMENTGUIDETALL = 26;

  private static final int LAYOUT_FRAGMENTGUIDEWEIGHT = 27;

  private static final int LAYOUT_FRAGMENTGUIDEWELCOME = 28;

  private static final int LAYOUT_FRAGMENTHOMEPARENT = 29;

  private static final int LAYOUT_FRAGMENTHOMETAB = 30;

  private static final int LAYOUT_FRAGMENTMEALSFOODDETAIL = 31;

  private static final int LAYOUT_FRAGMENTMEALSHOME = 32;

  private static final int LAYOUT_FRAGMENTMEALSMEALDETAIL = 33;

  private static final int LAYOUT_FRAGMENTMEJORHOME = 34;

  private static final int LAYOUT_FRAGMENTMYPLANGUIDE = 35;

  private static final int LAYOUT_FRAGMENTMYPLANITEM = 36;

  private static final int LAYOUT_FRAGMENTPLAN = 37;

  private static final int LAYOUT_FRAGMENTSPLASH = 38;

  private static final int LAYOUT_FRAGMENTSTEPS = 39;

  private static final int LAYOUT_FRAGMENTWATER = 40;

  private static final int LAYOUT_FRAGMENTWEBGUIDE = 41;

  private static final int LAYOUT_FRAGMENTWORKOUTCOMPLETE = 42;

  private static final int LAYOUT_FRAGMENTWORKOUTDETAIL = 43;

  private static final int LAYOUT_FRAGMENTWORKOUTFINISH = 44;

  private static final int LAYOUT_FRAGMENTWORKOUTHOME = 45;

  /**
   * One internal id serves both orientation variants of fragment_workout_rest, because they share
   * one R.layout id. The case for 46 tells them apart by the root tag alone.
   */
  private static final int LAYOUT_FRAGMENTWORKOUTREST = 46;

  private static final int LAYOUT_FRAGMENTWORKOUTVIDEO = 47;

  private static final int LAYOUT_ITEMWORKOUTVIDEO = 48;

  /**
   * Id 49 sits in the first block, since (49 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTCOMMONBOTTOMBUTTON = 49;

  /**
   * Last id handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0. Any layout added after this
   * one with a higher id lands in the second block.
   */
  private static final int LAYOUT_LAYOUTHOMEPLANACTIONITEM = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1 and not in the first dispatch method.
   */
  private static final int LAYOUT_LAYOUTHOMEPLANBANNERITEM = 51;

  private static final int LAYOUT_LAYOUTPLANBANNERSTAR = 52;

  private static final int LAYOUT_LAYOUTRESTWORKOUTVIDEO = 53;

  private static final int LAYOUT_LAYOUTWEEKVIEW = 54;

  private static final int LAYOUT_MEJORCOMMONDARKTITLE = 55;

  private static final int LAYOUT_MEJORCOMMONTITLE = 56;

  /**
   * Listed after the title layouts rather than with the other activities. Its id 57 gives (57 - 1)
   * / 50 = 1, so its case has to sit in the second block.
   */
  private static final int LAYOUT_ACTIVITYSTEPS = 57;

  /**
   * Highest id in use. An id of 101 or more would give (101 - 1) / 50 = 2, and the switch in
   * getDataBinder has no case for 2, so such a layout would quietly return null.
   */
  private static final int LAYOUT_CUSTOMFRAGMENTSETTINGS = 58;

  /**
   * Capacity 58 matches the number of put calls below, one per layout constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Keys are R.layout resource ids and values are the internal ids above. A layout left out of
    // this table makes getDataBinder return null even when a switch case exists for it, because
    // the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_meals, LAYOUT_ACTIVITYMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_water, LAYOUT_ACTIVITYWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_web_guide, LAYOUT_ACTIVITYWEBGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_workout, LAYOUT_ACTIVITYWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_workout_detail, LAYOUT_ACTIVITYWORKOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.dialog_google_login, LAYOUT_DIALOGGOOGLELOGIN);
    // This entry maps to 10. No put call uses 9, so 9 can never come out of the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_custom_home_main, LAYOUT_FRAGMENTCUSTOMHOMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_daily_details, LAYOUT_FRAGMENTDAILYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_explore_big_image, LAYOUT_FRAGMENTEXPLOREBIGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_explore_dietary_guidelines, LAYOUT_FRAGMENTEXPLOREDIETARYGUIDELINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_explore_insights_detail, LAYOUT_FRAGMENTEXPLOREINSIGHTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_explore_recipes_detail, LAYOUT_FRAGMENTEXPLORERECIPESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_feature_guide, LAYOUT_FRAGMENTFEATUREGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_age, LAYOUT_FRAGMENTGUIDEAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_customized_plan, LAYOUT_FRAGMENTGUIDECUSTOMIZEDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_generating, LAYOUT_FRAGMENTGUIDEGENERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_level, LAYOUT_FRAGMENTGUIDELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_recommend, LAYOUT_FRAGMENTGUIDERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_sex, LAYOUT_FRAGMENTGUIDESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_start_my_mejor, LAYOUT_FRAGMENTGUIDESTARTMYMEJOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_start_plan, LAYOUT_FRAGMENTGUIDESTARTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_tall, LAYOUT_FRAGMENTGUIDETALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_weight, LAYOUT_FRAGMENTGUIDEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_guide_welcome, LAYOUT_FRAGMENTGUIDEWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_home_parent, LAYOUT_FRAGMENTHOMEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_meals_food_detail, LAYOUT_FRAGMENTMEALSFOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_meals_home, LAYOUT_FRAGMENTMEALSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_meals_meal_detail, LAYOUT_FRAGMENTMEALSMEALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_mejor_home, LAYOUT_FRAGMENTMEJORHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_my_plan_guide, LAYOUT_FRAGMENTMYPLANGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_my_plan_item, LAYOUT_FRAGMENTMYPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_plan, LAYOUT_FRAGMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_steps, LAYOUT_FRAGMENTSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_water, LAYOUT_FRAGMENTWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_web_guide, LAYOUT_FRAGMENTWEBGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_workout_complete, LAYOUT_FRAGMENTWORKOUTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_workout_detail, LAYOUT_FRAGMENTWORKOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_workout_finish, LAYOUT_FRAGMENTWORKOUTFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_workout_home, LAYOUT_FRAGMENTWORKOUTHOME);
    // Only one entry for fragment_workout_rest, because the default and landscape files share one
    // resource id. The variant is chosen later by the view tag, not here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_workout_rest, LAYOUT_FRAGMENTWORKOUTREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.fragment_workout_video, LAYOUT_FRAGMENTWORKOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.item_workout_video, LAYOUT_ITEMWORKOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.layout_common_bottom_button, LAYOUT_LAYOUTCOMMONBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.layout_home_plan_action_item, LAYOUT_LAYOUTHOMEPLANACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.layout_home_plan_banner_item, LAYOUT_LAYOUTHOMEPLANBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.layout_plan_banner_star, LAYOUT_LAYOUTPLANBANNERSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.layout_rest_workout_video, LAYOUT_LAYOUTRESTWORKOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.layout_week_view, LAYOUT_LAYOUTWEEKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.mejor_common_dark_title, LAYOUT_MEJORCOMMONDARKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.mejor_common_title, LAYOUT_MEJORCOMMONTITLE);
    // These two are put last to match ids 57 and 58. The order of put calls does not matter to a
    // SparseIntArray: only the key and value pairs count.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.activity_steps, LAYOUT_ACTIVITYSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.business.R.layout.custom_fragment_settings, LAYOUT_CUSTOMFRAGMENTSETTINGS);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the first dispatch block. Each case accepts one
   * root tag made of the resource folder, the layout name and the suffix _0. Any other tag makes
   * it throw IllegalArgumentException naming the layout and the tag received. The test is
   * String.equals against the tag object, so a tag of another type also fails. An id with no case
   * here falls out of the switch to the null return.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder only calls this with ids whose (internalId - 1) / 50 is 0, which with the
    // lookup table means 1 to 8 and 10 to 50.
    switch(internalId) {
      case  LAYOUT_ACTIVITYGUIDE: {
        // The string literal is the receiver of equals, so a non-String tag gives false instead of
        // a ClassCastException. A null tag never reaches this point because getDataBinder throws
        // first.
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        // Reached when the root view carries a tag that is not this layout's, for example when it
        // came from another layout or its tag was overwritten. String concatenation prints the tag
        // with String.valueOf.
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      // Same pattern as the case above: one accepted tag, one binding class, otherwise an
      // exception. Id 2 gives (2 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEALS: {
        if ("layout/activity_meals_0".equals(tag)) {
          return new ActivityMealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATER: {
        if ("layout/activity_water_0".equals(tag)) {
          return new ActivityWaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_water is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBGUIDE: {
        if ("layout/activity_web_guide_0".equals(tag)) {
          return new ActivityWebGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUT: {
        if ("layout/activity_workout_0".equals(tag)) {
          return new ActivityWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTDETAIL: {
        if ("layout/activity_workout_detail_0".equals(tag)) {
          return new ActivityWorkoutDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_detail is invalid. Received: " + tag);
      }
      // Id 8 is the last case before the gap. The next case handles 10.
      case  LAYOUT_DIALOGGOOGLELOGIN: {
        if ("layout/dialog_google_login_0".equals(tag)) {
          return new DialogGoogleLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_google_login is invalid. Received: " + tag);
      }
      // Id 10 follows 8 directly because 9 has no case and no entry in the lookup.
      case  LAYOUT_FRAGMENTCUSTOMHOMEMAIN: {
        if ("layout/fragment_custom_home_main_0".equals(tag)) {
          return new FragmentCustomHomeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_home_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYDETAILS: {
        if ("layout/fragment_daily_details_0".equals(tag)) {
          return new FragmentDailyDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORE: {
        if ("layout/fragment_explore_0".equals(tag)) {
          return new FragmentExploreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREBIGIMAGE: {
        if ("layout/fragment_explore_big_image_0".equals(tag)) {
          return new FragmentExploreBigImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_big_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREDIETARYGUIDELINES: {
        if ("layout/fragment_explore_dietary_guidelines_0".equals(tag)) {
          return new FragmentExploreDietaryGuidelinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_dietary_guidelines is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREINSIGHTSDETAIL: {
        if ("layout/fragment_explore_insights_detail_0".equals(tag)) {
          return new FragmentExploreInsightsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_insights_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORERECIPESDETAIL: {
        if ("layout/fragment_explore_recipes_detail_0".equals(tag)) {
          return new FragmentExploreRecipesDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_recipes_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEATUREGUIDE: {
        if ("layout/fragment_feature_guide_0".equals(tag)) {
          return new FragmentFeatureGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feature_guide is invalid. Received: " + tag);
      }
      // Example trace: R.layout.fragment_guide_age maps to 18, (18 - 1) / 50 = 0, so this method
      // runs. The tag "layout/fragment_guide_age_0" then yields FragmentGuideAgeBindingImpl.
      case  LAYOUT_FRAGMENTGUIDEAGE: {
        if ("layout/fragment_guide_age_0".equals(tag)) {
          return new FragmentGuideAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_age is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDECUSTOMIZEDPLAN: {
        if ("layout/fragment_guide_customized_plan_0".equals(tag)) {
          return new FragmentGuideCustomizedPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_customized_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEGENERATING: {
        if ("layout/fragment_guide_generating_0".equals(tag)) {
          return new FragmentGuideGeneratingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_generating is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDELEVEL: {
        if ("layout/fragment_guide_level_0".equals(tag)) {
          return new FragmentGuideLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_level is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDERECOMMEND: {
        if ("layout/fragment_guide_recommend_0".equals(tag)) {
          return new FragmentGuideRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDESEX: {
        if ("layout/fragment_guide_sex_0".equals(tag)) {
          return new FragmentGuideSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDESTARTMYMEJOR: {
        if ("layout/fragment_guide_start_my_mejor_0".equals(tag)) {
          return new FragmentGuideStartMyMejorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_start_my_mejor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDESTARTPLAN: {
        if ("layout/fragment_guide_start_plan_0".equals(tag)) {
          return new FragmentGuideStartPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_start_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDETALL: {
        if ("layout/fragment_guide_tall_0".equals(tag)) {
          return new FragmentGuideTallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_tall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEWEIGHT: {
        if ("layout/fragment_guide_weight_0".equals(tag)) {
          return new FragmentGuideWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEWELCOME: {
        if ("layout/fragment_guide_welcome_0".equals(tag)) {
          return new FragmentGuideWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_welcome is invalid. Received: " + tag);
      }
      // Id 29. Like every case in this method, it creates a new binding object on each call;
      // nothing is cached.
      case  LAYOUT_FRAGMENTHOMEPARENT: {
        if ("layout/fragment_home_parent_0".equals(tag)) {
          return new FragmentHomeParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMETAB: {
        if ("layout/fragment_home_tab_0".equals(tag)) {
          return new FragmentHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEALSFOODDETAIL: {
        if ("layout/fragment_meals_food_detail_0".equals(tag)) {
          return new FragmentMealsFoodDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meals_food_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEALSHOME: {
        if ("layout/fragment_meals_home_0".equals(tag)) {
          return new FragmentMealsHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meals_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEALSMEALDETAIL: {
        if ("layout/fragment_meals_meal_detail_0".equals(tag)) {
          return new FragmentMealsMealDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meals_meal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEJORHOME: {
        if ("layout/fragment_mejor_home_0".equals(tag)) {
          return new FragmentMejorHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mejor_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPLANGUIDE: {
        if ("layout/fragment_my_plan_guide_0".equals(tag)) {
          return new FragmentMyPlanGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_plan_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPLANITEM: {
        if ("layout/fragment_my_plan_item_0".equals(tag)) {
          return new FragmentMyPlanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_plan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAN: {
        if ("layout/fragment_plan_0".equals(tag)) {
          return new FragmentPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan is invalid. Received: " + tag);
      }
      // Id 38. The tag must match exactly, including the "layout/" prefix and "_0" suffix, because
      // equals compares the whole string.
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPS: {
        if ("layout/fragment_steps_0".equals(tag)) {
          return new FragmentStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATER: {
        if ("layout/fragment_water_0".equals(tag)) {
          return new FragmentWaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_water is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBGUIDE: {
        if ("layout/fragment_web_guide_0".equals(tag)) {
          return new FragmentWebGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTCOMPLETE: {
        if ("layout/fragment_workout_complete_0".equals(tag)) {
          return new FragmentWorkoutCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTDETAIL: {
        if ("layout/fragment_workout_detail_0".equals(tag)) {
          return new FragmentWorkoutDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTFINISH: {
        if ("layout/fragment_workout_finish_0".equals(tag)) {
          return new FragmentWorkoutFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTHOME: {
        if ("layout/fragment_workout_home_0".equals(tag)) {
          return new FragmentWorkoutHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_home is invalid. Received: " + tag);
      }
      // This case accepts two tags. The landscape tag yields FragmentWorkoutRestBindingLandImpl
      // and the default tag FragmentWorkoutRestBindingImpl, so the binding class follows the
      // resource folder the inflater actually used. Any third tag throws.
      case  LAYOUT_FRAGMENTWORKOUTREST: {
        // The landscape tag is checked first. The two tags differ, so swapping these checks would
        // not change which one matches.
        if ("layout-land/fragment_workout_rest_0".equals(tag)) {
          return new FragmentWorkoutRestBindingLandImpl(component, view);
        }
        // Default-orientation variant. It is reached only after the landscape comparison has
        // failed.
        if ("layout/fragment_workout_rest_0".equals(tag)) {
          return new FragmentWorkoutRestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_rest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTVIDEO: {
        if ("layout/fragment_workout_video_0".equals(tag)) {
          return new FragmentWorkoutVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_video is invalid. Received: " + tag);
      }
      // Id 48, an item layout that is handled by the same tag check as the screen layouts.
      case  LAYOUT_ITEMWORKOUTVIDEO: {
        if ("layout/item_workout_video_0".equals(tag)) {
          return new ItemWorkoutVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workout_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMONBOTTOMBUTTON: {
        if ("layout/layout_common_bottom_button_0".equals(tag)) {
          return new LayoutCommonBottomButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_bottom_button is invalid. Received: " + tag);
      }
      // Id 50, the last case of this block, since (50 - 1) / 50 = 0. A new layout with id 51 or
      // more must go into internalGetViewDataBinding1 instead.
      case  LAYOUT_LAYOUTHOMEPLANACTIONITEM: {
        if ("layout/layout_home_plan_action_item_0".equals(tag)) {
          return new LayoutHomePlanActionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_plan_action_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case above. Every id from the lookup table in the range 1
    // to 50 has a case, so getDataBinder does not get null from here.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 58, the second dispatch block. It has the same tag
   * rules as the first block.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only ids 51 to 58 arrive here, through the branch where (internalId - 1) / 50 is 1.
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1 sends it here. The tag "layout/layout_home_plan_banner_item_0"
      // yields its binding.
      case  LAYOUT_LAYOUTHOMEPLANBANNERITEM: {
        if ("layout/layout_home_plan_banner_item_0".equals(tag)) {
          return new LayoutHomePlanBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_plan_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANBANNERSTAR: {
        if ("layout/layout_plan_banner_star_0".equals(tag)) {
          return new LayoutPlanBannerStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_banner_star is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESTWORKOUTVIDEO: {
        if ("layout/layout_rest_workout_video_0".equals(tag)) {
          return new LayoutRestWorkoutVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rest_workout_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEEKVIEW: {
        if ("layout/layout_week_view_0".equals(tag)) {
          return new LayoutWeekViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_week_view is invalid. Received: " + tag);
      }
      // Id 55. The dark and plain title layouts each have their own tag and binding class.
      case  LAYOUT_MEJORCOMMONDARKTITLE: {
        if ("layout/mejor_common_dark_title_0".equals(tag)) {
          return new MejorCommonDarkTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mejor_common_dark_title is invalid. Received: " + tag);
      }
      case  LAYOUT_MEJORCOMMONTITLE: {
        if ("layout/mejor_common_title_0".equals(tag)) {
          return new MejorCommonTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mejor_common_title is invalid. Received: " + tag);
      }
      // Id 57. Despite being an activity layout, it is handled in this second block because of its
      // number, not its kind.
      case  LAYOUT_ACTIVITYSTEPS: {
        if ("layout/activity_steps_0".equals(tag)) {
          return new ActivityStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_steps is invalid. Received: " + tag);
      }
      // Id 58, the highest in the table, with (58 - 1) / 50 = 1.
      case  LAYOUT_CUSTOMFRAGMENTSETTINGS: {
        if ("layout/custom_fragment_settings_0".equals(tag)) {
          return new CustomFragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_fragment_settings is invalid. Received: " + tag);
      }
    }
    // Falls through only for an id without a case here. The lookup never yields one in 51 to 58
    // that lacks a case.
    return null;
  }

  /**
   * Builds the binding for a single root view. It returns null for layouts this mapper does not
   * know and throws for a known layout whose root has a missing or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Layout ids from other modules therefore give
    // 0, fail the check below and reach the final null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only for known layouts. It decides which variant's binding class is built,
      // as with the two orientations of fragment_workout_rest.
      Object tag = view.getTag();
      if(tag == null) {
        // A layout this mapper owns but whose root has no tag is treated as an error rather than
        // an unknown layout, so it throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50 so each dispatch method stays small: ids 1 to 50
      // give (0..49)/50 = 0, and ids 51 to 58 give (50..57)/50 = 1. For example, 50 (home plan
      // action item) goes to block 0 and 51 (home plan banner item) to block 1. A new constant
      // must get its case in the method for its block, otherwise that method falls through and
      // returns null.
      switch((internalId - 1) / 50) {
        // Ids 1 to 50. Example: internal id 46, (46 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 58. Example: internal id 57, (57 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Returned for a layout id missing from the lookup, which tells the caller that this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Overload for layouts that inflate into several root views, with the tag taken from the first
   * view in the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before any lookup, so views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal-id lookup as the single-view overload, with 0 for unknown layouts.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is inspected; any other views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged root throws.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. No layout of this module has a case for several
    // roots, so even a known layout with a tagged first view gets null.
    return null;
  }

  /**
   * Maps a root tag back to its resource id, for example "layout/fragment_plan_0" to
   * R.layout.fragment_plan. It returns 0 for a null tag or a tag this module does not list.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check answers 0 directly instead of asking the map for a null key, which is never
    // stored.
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and runs its static initializer, so the tag
    // map is built only when a tag lookup first happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag gives a null Integer, and unboxing it would throw NullPointerException, so it
    // becomes 0 first. Example: both "layout-land/fragment_workout_rest_0" and
    // "layout/fragment_workout_rest_0" return R.layout.fragment_workout_rest.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its name. Only id 0 is known and gives "_all". SparseArray.get returns null
   * for any other id, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of new mapper instances on every call, with the base adapters mapper first
   * and then the mappers of the other modules. Nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity only sizes the backing array. The list holds as many entries as the add
    // calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldanor.android.core.DataBinderMapperImpl());
    result.add(new com.zaldanor.android.picturexx.DataBinderMapperImpl());
    result.add(new com.zaldanor.android.picturexx.splash.DataBinderMapperImpl());
    result.add(new com.zaldanor.base.DataBinderMapperImpl());
    result.add(new com.zaldanor.purchase.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id names. Being a nested static class, its table is filled the first time
   * convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry: id 0 is named "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Its static initializer runs only when
   * getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized 59, not 58, because fragment_workout_rest has two tags, the default and the landscape
     * one, which both map to the same R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Keys are full root tags, with folder, layout name and the _0 suffix, exactly as the switch
      // cases compare them. Values are R.layout ids, not internal ids.
      sKeys.put("layout/activity_guide_0", com.zaldanor.android.picturexx.business.R.layout.activity_guide);
      sKeys.put("layout/activity_main_0", com.zaldanor.android.picturexx.business.R.layout.activity_main);
      sKeys.put("layout/activity_meals_0", com.zaldanor.android.picturexx.business.R.layout.activity_meals);
      sKeys.put("layout/activity_water_0", com.zaldanor.android.picturexx.business.R.layout.activity_water);
      sKeys.put("layout/activity_web_guide_0", com.zaldanor.android.picturexx.business.R.layout.activity_web_guide);
      sKeys.put("layout/activity_workout_0", com.zaldanor.android.picturexx.business.R.layout.activity_workout);
      sKeys.put("layout/activity_workout_detail_0", com.zaldanor.android.picturexx.business.R.layout.activity_workout_detail);
      sKeys.put("layout/dialog_google_login_0", com.zaldanor.android.picturexx.business.R.layout.dialog_google_login);
      sKeys.put("layout/fragment_custom_home_main_0", com.zaldanor.android.picturexx.business.R.layout.fragment_custom_home_main);
      sKeys.put("layout/fragment_daily_details_0", com.zaldanor.android.picturexx.business.R.layout.fragment_daily_details);
      sKeys.put("layout/fragment_explore_0", com.zaldanor.android.picturexx.business.R.layout.fragment_explore);
      sKeys.put("layout/fragment_explore_big_image_0", com.zaldanor.android.picturexx.business.R.layout.fragment_explore_big_image);
      sKeys.put("layout/fragment_explore_dietary_guidelines_0", com.zaldanor.android.picturexx.business.R.layout.fragment_explore_dietary_guidelines);
      sKeys.put("layout/fragment_explore_insights_detail_0", com.zaldanor.android.picturexx.business.R.layout.fragment_explore_insights_detail);
      sKeys.put("layout/fragment_explore_recipes_detail_0", com.zaldanor.android.picturexx.business.R.layout.fragment_explore_recipes_detail);
      sKeys.put("layout/fragment_feature_guide_0", com.zaldanor.android.picturexx.business.R.layout.fragment_feature_guide);
      sKeys.put("layout/fragment_guide_age_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_age);
      sKeys.put("layout/fragment_guide_customized_plan_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_customized_plan);
      sKeys.put("layout/fragment_guide_generating_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_generating);
      sKeys.put("layout/fragment_guide_level_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_level);
      sKeys.put("layout/fragment_guide_recommend_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_recommend);
      sKeys.put("layout/fragment_guide_sex_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_sex);
      sKeys.put("layout/fragment_guide_start_my_mejor_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_start_my_mejor);
      sKeys.put("layout/fragment_guide_start_plan_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_start_plan);
      sKeys.put("layout/fragment_guide_tall_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_tall);
      sKeys.put("layout/fragment_guide_weight_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_weight);
      sKeys.put("layout/fragment_guide_welcome_0", com.zaldanor.android.picturexx.business.R.layout.fragment_guide_welcome);
      sKeys.put("layout/fragment_home_parent_0", com.zaldanor.android.picturexx.business.R.layout.fragment_home_parent);
      sKeys.put("layout/fragment_home_tab_0", com.zaldanor.android.picturexx.business.R.layout.fragment_home_tab);
      sKeys.put("layout/fragment_meals_food_detail_0", com.zaldanor.android.picturexx.business.R.layout.fragment_meals_food_detail);
      sKeys.put("layout/fragment_meals_home_0", com.zaldanor.android.picturexx.business.R.layout.fragment_meals_home);
      sKeys.put("layout/fragment_meals_meal_detail_0", com.zaldanor.android.picturexx.business.R.layout.fragment_meals_meal_detail);
      sKeys.put("layout/fragment_mejor_home_0", com.zaldanor.android.picturexx.business.R.layout.fragment_mejor_home);
      sKeys.put("layout/fragment_my_plan_guide_0", com.zaldanor.android.picturexx.business.R.layout.fragment_my_plan_guide);
      sKeys.put("layout/fragment_my_plan_item_0", com.zaldanor.android.picturexx.business.R.layout.fragment_my_plan_item);
      sKeys.put("layout/fragment_plan_0", com.zaldanor.android.picturexx.business.R.layout.fragment_plan);
      sKeys.put("layout/fragment_splash_0", com.zaldanor.android.picturexx.business.R.layout.fragment_splash);
      sKeys.put("layout/fragment_steps_0", com.zaldanor.android.picturexx.business.R.layout.fragment_steps);
      sKeys.put("layout/fragment_water_0", com.zaldanor.android.picturexx.business.R.layout.fragment_water);
      sKeys.put("layout/fragment_web_guide_0", com.zaldanor.android.picturexx.business.R.layout.fragment_web_guide);
      sKeys.put("layout/fragment_workout_complete_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_complete);
      sKeys.put("layout/fragment_workout_detail_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_detail);
      sKeys.put("layout/fragment_workout_finish_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_finish);
      sKeys.put("layout/fragment_workout_home_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_home);
      // Both orientation tags map to the same resource id, so the reverse lookup cannot tell the
      // variants apart. Only getDataBinder does, because it compares the tag itself.
      sKeys.put("layout-land/fragment_workout_rest_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_rest);
      sKeys.put("layout/fragment_workout_rest_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_rest);
      sKeys.put("layout/fragment_workout_video_0", com.zaldanor.android.picturexx.business.R.layout.fragment_workout_video);
      sKeys.put("layout/item_workout_video_0", com.zaldanor.android.picturexx.business.R.layout.item_workout_video);
      sKeys.put("layout/layout_common_bottom_button_0", com.zaldanor.android.picturexx.business.R.layout.layout_common_bottom_button);
      sKeys.put("layout/layout_home_plan_action_item_0", com.zaldanor.android.picturexx.business.R.layout.layout_home_plan_action_item);
      sKeys.put("layout/layout_home_plan_banner_item_0", com.zaldanor.android.picturexx.business.R.layout.layout_home_plan_banner_item);
      sKeys.put("layout/layout_plan_banner_star_0", com.zaldanor.android.picturexx.business.R.layout.layout_plan_banner_star);
      sKeys.put("layout/layout_rest_workout_video_0", com.zaldanor.android.picturexx.business.R.layout.layout_rest_workout_video);
      sKeys.put("layout/layout_week_view_0", com.zaldanor.android.picturexx.business.R.layout.layout_week_view);
      sKeys.put("layout/mejor_common_dark_title_0", com.zaldanor.android.picturexx.business.R.layout.mejor_common_dark_title);
      sKeys.put("layout/mejor_common_title_0", com.zaldanor.android.picturexx.business.R.layout.mejor_common_title);
      // The last two entries match the layouts given internal ids 57 and 58. HashMap order has no
      // effect on lookups.
      sKeys.put("layout/activity_steps_0", com.zaldanor.android.picturexx.business.R.layout.activity_steps);
      sKeys.put("layout/custom_fragment_settings_0", com.zaldanor.android.picturexx.business.R.layout.custom_fragment_settings);
    }
  }
}
