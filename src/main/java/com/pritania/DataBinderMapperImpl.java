/*
 * Resolves data-binding objects for this app's layouts by translating between Android layout
 * resource ids, the tag strings on those layouts' root views, and a compact local numbering from 1
 * to 39. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into its local number; getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching binding class. getLayoutId works in the reverse direction through
 * InnerLayoutIdLookup, going from tag string back to resource id, and convertBrIdToString resolves
 * binding-variable ids through InnerBrLookup. collectDependencies returns two further mappers, one
 * from each of two libraries, for layouts this class does not cover. Every table is static, filled
 * once when its class initializes and only read afterwards, so a new layout needs a constant, an
 * entry in both lookup tables and a switch case, all kept in step.
 */
package com.pritania;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritania.databinding.ActivityAnswerDetailBindingImpl;
import com.pritania.databinding.ActivityCookbookDetailBindingImpl;
import com.pritania.databinding.ActivityIdiomKonwledgeDetailBindingImpl;
import com.pritania.databinding.ActivityMainVestBindingImpl;
import com.pritania.databinding.ActivityPetDetailBindingImpl;
import com.pritania.databinding.ActivityPetSearchBindingImpl;
import com.pritania.databinding.ActivityQuestionDetailBindingImpl;
import com.pritania.databinding.ActivityStoryDetailBindingImpl;
import com.pritania.databinding.ActivityStoryIdiomTwoDetailBindingImpl;
import com.pritania.databinding.ActivityWallpaperDetailBindingImpl;
import com.pritania.databinding.ActivityWallpaperDetailThreeBindingImpl;
import com.pritania.databinding.FragmentAnswerBindingImpl;
import com.pritania.databinding.FragmentCharConvertBindingImpl;
import com.pritania.databinding.FragmentCookbookBindingImpl;
import com.pritania.databinding.FragmentGuessIdiomBindingImpl;
import com.pritania.databinding.FragmentHappyQuoteBindingImpl;
import com.pritania.databinding.FragmentHistoryTodayBindingImpl;
import com.pritania.databinding.FragmentIdiomConnectBindingImpl;
import com.pritania.databinding.FragmentIdiomKnowledgeBindingImpl;
import com.pritania.databinding.FragmentJokeBindingImpl;
import com.pritania.databinding.FragmentLanternRiddlesBindingImpl;
import com.pritania.databinding.FragmentLifeHealthBindingImpl;
import com.pritania.databinding.FragmentNetHotBindingImpl;
import com.pritania.databinding.FragmentNewsBindingImpl;
import com.pritania.databinding.FragmentOneDayWordBindingImpl;
import com.pritania.databinding.FragmentPetBindingImpl;
import com.pritania.databinding.FragmentPetListBindingImpl;
import com.pritania.databinding.FragmentPoetriesBindingImpl;
import com.pritania.databinding.FragmentQuestionBindingImpl;
import com.pritania.databinding.FragmentSentenceBindingImpl;
import com.pritania.databinding.FragmentSettingVestBindingImpl;
import com.pritania.databinding.FragmentStoryBindingImpl;
import com.pritania.databinding.FragmentStoryIdiomTwoBindingImpl;
import com.pritania.databinding.FragmentWallpaperBindingImpl;
import com.pritania.databinding.FragmentWallpaperFiveBindingImpl;
import com.pritania.databinding.FragmentWallpaperFourBindingImpl;
import com.pritania.databinding.FragmentWallpaperListBindingImpl;
import com.pritania.databinding.FragmentWallpaperThreeBindingImpl;
import com.pritania.databinding.FragmentWallpaperTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the AndroidX DataBinderMapper for this application module. It holds no instance
 * state, so any number of instances behave identically and share the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and rise by one for each layout. The value 0 is deliberately
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "layout not handled here". Each number must stay unique, or two layouts would land on the same
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYANSWERDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCOOKBOOKDETAIL = 2;

  private static final int LAYOUT_ACTIVITYIDIOMKONWLEDGEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMAINVEST = 4;

  private static final int LAYOUT_ACTIVITYPETDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPETSEARCH = 6;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 7;

  private static final int LAYOUT_ACTIVITYSTORYDETAIL = 8;

  private static final int LAYOUT_ACTIVITYSTORYIDIOMTWODETAIL = 9;

  private static final int LAYOUT_ACTIVITYWALLPAPERDETAIL = 10;

  private static final int LAYOUT_ACTIVITYWALLPAPERDETAILTHREE = 11;

  /**
   * Fragment layouts continue the same sequence straight after the activity layouts; the numbering
   * carries no meaning beyond being distinct and positive.
   */
  private static final int LAYOUT_FRAGMENTANSWER = 12;

  private static final int LAYOUT_FRAGMENTCHARCONVERT = 13;

  private static final int LAYOUT_FRAGMENTCOOKBOOK = 14;

  private static final int LAYOUT_FRAGMENTGUESSIDIOM = 15;

  private static final int LAYOUT_FRAGMENTHAPPYQUOTE = 16;

  private static final int LAYOUT_FRAGMENTHISTORYTODAY = 17;

  private static final int LAYOUT_FRAGMENTIDIOMCONNECT = 18;

  private static final int LAYOUT_FRAGMENTIDIOMKNOWLEDGE = 19;

  private static final int LAYOUT_FRAGMENTJOKE = 20;

  private static final int LAYOUT_FRAGMENTLANTERNRIDDLES = 21;

  private static final int LAYOUT_FRAGMENTLIFEHEALTH = 22;

  private static final int LAYOUT_FRAGMENTNETHOT = 23;

  private static final int LAYOUT_FRAGMENTNEWS = 24;

  private static final int LAYOUT_FRAGMENTONEDAYWORD = 25;

  private static final int LAYOUT_FRAGMENTPET = 26;

  private static final int LAYOUT_FRAGMENTPETLIST = 27;

  private static final int LAYOUT_FRAGMENTPOETRIES = 28;

  private static final int LAYOUT_FRAGMENTQUESTION = 29;

  private static final int LAYOUT_FRAGMENTSENTENCE = 30;

  private static final int LAYOUT_FRAGMENTSETTINGVEST = 31;

  private static final int LAYOUT_FRAGMENTSTORY = 32;

  private static final int LAYOUT_FRAGMENTSTORYIDIOMTWO = 33;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 34;

  private static final int LAYOUT_FRAGMENTWALLPAPERFIVE = 35;

  private static final int LAYOUT_FRAGMENTWALLPAPERFOUR = 36;

  private static final int LAYOUT_FRAGMENTWALLPAPERLIST = 37;

  private static final int LAYOUT_FRAGMENTWALLPAPERTHREE = 38;

  /**
   * Highest local number, 39, which also equals the number of layouts in every table below.
   */
  private static final int LAYOUT_FRAGMENTWALLPAPERTWO = 39;

  /**
   * Maps a layout resource id, such as R.layout.fragment_joke, to its local number, here 20. The
   * 39 passed to the constructor is only the initial capacity; the map grows if more entries are
   * put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Filled in the static initializer, so the table is complete before any method of this class
    // can run. A resource id left out of this block makes getDataBinder return null for that
    // layout even when a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_detail, LAYOUT_ACTIVITYANSWERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cookbook_detail, LAYOUT_ACTIVITYCOOKBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idiom_konwledge_detail, LAYOUT_ACTIVITYIDIOMKONWLEDGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_vest, LAYOUT_ACTIVITYMAINVEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_detail, LAYOUT_ACTIVITYPETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_search, LAYOUT_ACTIVITYPETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_detail, LAYOUT_ACTIVITYSTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_idiom_two_detail, LAYOUT_ACTIVITYSTORYIDIOMTWODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallpaper_detail, LAYOUT_ACTIVITYWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallpaper_detail_three, LAYOUT_ACTIVITYWALLPAPERDETAILTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer, LAYOUT_FRAGMENTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_char_convert, LAYOUT_FRAGMENTCHARCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cookbook, LAYOUT_FRAGMENTCOOKBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guess_idiom, LAYOUT_FRAGMENTGUESSIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_happy_quote, LAYOUT_FRAGMENTHAPPYQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_today, LAYOUT_FRAGMENTHISTORYTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom_connect, LAYOUT_FRAGMENTIDIOMCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom_knowledge, LAYOUT_FRAGMENTIDIOMKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_joke, LAYOUT_FRAGMENTJOKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lantern_riddles, LAYOUT_FRAGMENTLANTERNRIDDLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_health, LAYOUT_FRAGMENTLIFEHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_net_hot, LAYOUT_FRAGMENTNETHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_day_word, LAYOUT_FRAGMENTONEDAYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pet, LAYOUT_FRAGMENTPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pet_list, LAYOUT_FRAGMENTPETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poetries, LAYOUT_FRAGMENTPOETRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sentence, LAYOUT_FRAGMENTSENTENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_vest, LAYOUT_FRAGMENTSETTINGVEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_idiom_two, LAYOUT_FRAGMENTSTORYIDIOMTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_five, LAYOUT_FRAGMENTWALLPAPERFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_four, LAYOUT_FRAGMENTWALLPAPERFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_list, LAYOUT_FRAGMENTWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_three, LAYOUT_FRAGMENTWALLPAPERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_two, LAYOUT_FRAGMENTWALLPAPERTWO);
  }

  /**
   * Builds the binding for a layout that inflates to a single root view. The path is: resource id
   * to local number, local number to switch case, then a check that the root view's tag names that
   * same layout before the binding is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields the SparseIntArray default of 0, which skips the whole block
    // and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries, because every stored value lies between 1 and 39.
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the inflated view hierarchy to a particular layout; it is
      // compared as a string in each case below.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched, so this throws rather
      // than returning null, which would look like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: compare the tag with "layout/<layout name>_0", return
      // a new binding on a match, throw otherwise. Example: resource id R.layout.fragment_joke
      // gives 20, case LAYOUT_FRAGMENTJOKE runs, and a tag of "layout/fragment_joke_0" produces a
      // FragmentJokeBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERDETAIL: {
          // The string literal goes first in equals, so a tag that is not a String simply fails
          // the comparison and does not throw a ClassCastException.
          if ("layout/activity_answer_detail_0".equals(tag)) {
            return new ActivityAnswerDetailBindingImpl(component, view);
          }
          // A tag that is present but names another layout or variant is reported together with
          // the value that was received, which helps trace which view reached the wrong layout.
          throw new IllegalArgumentException("The tag for activity_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOKBOOKDETAIL: {
          if ("layout/activity_cookbook_detail_0".equals(tag)) {
            return new ActivityCookbookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cookbook_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDIOMKONWLEDGEDETAIL: {
          if ("layout/activity_idiom_konwledge_detail_0".equals(tag)) {
            return new ActivityIdiomKonwledgeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_idiom_konwledge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINVEST: {
          if ("layout/activity_main_vest_0".equals(tag)) {
            return new ActivityMainVestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_vest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPETDETAIL: {
          if ("layout/activity_pet_detail_0".equals(tag)) {
            return new ActivityPetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPETSEARCH: {
          if ("layout/activity_pet_search_0".equals(tag)) {
            return new ActivityPetSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pet_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONDETAIL: {
          if ("layout/activity_question_detail_0".equals(tag)) {
            return new ActivityQuestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYDETAIL: {
          if ("layout/activity_story_detail_0".equals(tag)) {
            return new ActivityStoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYIDIOMTWODETAIL: {
          if ("layout/activity_story_idiom_two_detail_0".equals(tag)) {
            return new ActivityStoryIdiomTwoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_idiom_two_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLPAPERDETAIL: {
          if ("layout/activity_wallpaper_detail_0".equals(tag)) {
            return new ActivityWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLPAPERDETAILTHREE: {
          if ("layout/activity_wallpaper_detail_three_0".equals(tag)) {
            return new ActivityWallpaperDetailThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper_detail_three is invalid. Received: " + tag);
        }
        // Fragment cases begin here; they differ from the activity cases only in the tag string
        // and the binding class they construct.
        case  LAYOUT_FRAGMENTANSWER: {
          if ("layout/fragment_answer_0".equals(tag)) {
            return new FragmentAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARCONVERT: {
          if ("layout/fragment_char_convert_0".equals(tag)) {
            return new FragmentCharConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_char_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOOKBOOK: {
          if ("layout/fragment_cookbook_0".equals(tag)) {
            return new FragmentCookbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cookbook is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESSIDIOM: {
          if ("layout/fragment_guess_idiom_0".equals(tag)) {
            return new FragmentGuessIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guess_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHAPPYQUOTE: {
          if ("layout/fragment_happy_quote_0".equals(tag)) {
            return new FragmentHappyQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_happy_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYTODAY: {
          if ("layout/fragment_history_today_0".equals(tag)) {
            return new FragmentHistoryTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_today is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOMCONNECT: {
          if ("layout/fragment_idiom_connect_0".equals(tag)) {
            return new FragmentIdiomConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOMKNOWLEDGE: {
          if ("layout/fragment_idiom_knowledge_0".equals(tag)) {
            return new FragmentIdiomKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOKE: {
          if ("layout/fragment_joke_0".equals(tag)) {
            return new FragmentJokeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joke is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANTERNRIDDLES: {
          if ("layout/fragment_lantern_riddles_0".equals(tag)) {
            return new FragmentLanternRiddlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lantern_riddles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIFEHEALTH: {
          if ("layout/fragment_life_health_0".equals(tag)) {
            return new FragmentLifeHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_life_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETHOT: {
          if ("layout/fragment_net_hot_0".equals(tag)) {
            return new FragmentNetHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONEDAYWORD: {
          if ("layout/fragment_one_day_word_0".equals(tag)) {
            return new FragmentOneDayWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one_day_word is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPET: {
          if ("layout/fragment_pet_0".equals(tag)) {
            return new FragmentPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETLIST: {
          if ("layout/fragment_pet_list_0".equals(tag)) {
            return new FragmentPetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOETRIES: {
          if ("layout/fragment_poetries_0".equals(tag)) {
            return new FragmentPoetriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poetries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTION: {
          if ("layout/fragment_question_0".equals(tag)) {
            return new FragmentQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENTENCE: {
          if ("layout/fragment_sentence_0".equals(tag)) {
            return new FragmentSentenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sentence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGVEST: {
          if ("layout/fragment_setting_vest_0".equals(tag)) {
            return new FragmentSettingVestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_vest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORY: {
          if ("layout/fragment_story_0".equals(tag)) {
            return new FragmentStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYIDIOMTWO: {
          if ("layout/fragment_story_idiom_two_0".equals(tag)) {
            return new FragmentStoryIdiomTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_idiom_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPER: {
          if ("layout/fragment_wallpaper_0".equals(tag)) {
            return new FragmentWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERFIVE: {
          if ("layout/fragment_wallpaper_five_0".equals(tag)) {
            return new FragmentWallpaperFiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_five is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERFOUR: {
          if ("layout/fragment_wallpaper_four_0".equals(tag)) {
            return new FragmentWallpaperFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERLIST: {
          if ("layout/fragment_wallpaper_list_0".equals(tag)) {
            return new FragmentWallpaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERTHREE: {
          if ("layout/fragment_wallpaper_three_0".equals(tag)) {
            return new FragmentWallpaperThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_three is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a case here whose tag string matches its key in
        // InnerLayoutIdLookup exactly, or getDataBinder and getLayoutId will disagree.
        case  LAYOUT_FRAGMENTWALLPAPERTWO: {
          if ("layout/fragment_wallpaper_two_0".equals(tag)) {
            return new FragmentWallpaperTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_two is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Overload for layouts that inflate to several root views. A null or empty array returns null at
   * once; a known layout with an untagged first view throws; otherwise the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding here keeps views[0] further down from throwing on an empty array or dereferencing a
    // null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so unknown ids again map to 0 and skip the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag, since no
    // case here constructs a binding.
    return null;
  }

  /**
   * Converts a root-view tag string back into its layout resource id. For example,
   * "layout/pet_list" does not match, while "layout/fragment_pet_list_0" returns
   * R.layout.fragment_pet_list.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handles null before the HashMap lookup; 0 is the "no layout" answer, the same value used for
    // unknown tags below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that nested class and fills its map, so
    // the table costs nothing until a tag is actually looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a hit to its resource id, while a miss gives the null value of HashMap.get, which
    // becomes 0 instead of failing to unbox.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id. Only id 0 is known, which gives "_all"; any other
   * id returns null, the SparseArray default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The local name tmpVal is passed through unchanged, so callers receive null for unknown ids
    // and must be prepared for it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding two other mappers, one for each library module that
   * brings its own bindable layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the number of add calls below; adding a dependency only grows the
    // list and does not change behaviour.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper belonging to the AndroidX data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the library under the com.chad.library package, named by its fully qualified
    // name because its simple name clashes with this class.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable id names, kept separate so the table is initialized only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Entry 0 is the only one; its "_all" name is the sole value convertBrIdToString can return
      // apart from null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId; Java initializes it on first use
   * rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are the
     * matching R.layout ids, so this map is the inverse of the tag checks in the switch. The 39 is
     * an initial capacity, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Every key follows the form "layout/<resource name>_0". A key typed differently from the
      // switch literal would let getLayoutId and getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_answer_detail_0", R.layout.activity_answer_detail);
      sKeys.put("layout/activity_cookbook_detail_0", R.layout.activity_cookbook_detail);
      sKeys.put("layout/activity_idiom_konwledge_detail_0", R.layout.activity_idiom_konwledge_detail);
      sKeys.put("layout/activity_main_vest_0", R.layout.activity_main_vest);
      sKeys.put("layout/activity_pet_detail_0", R.layout.activity_pet_detail);
      sKeys.put("layout/activity_pet_search_0", R.layout.activity_pet_search);
      sKeys.put("layout/activity_question_detail_0", R.layout.activity_question_detail);
      sKeys.put("layout/activity_story_detail_0", R.layout.activity_story_detail);
      sKeys.put("layout/activity_story_idiom_two_detail_0", R.layout.activity_story_idiom_two_detail);
      sKeys.put("layout/activity_wallpaper_detail_0", R.layout.activity_wallpaper_detail);
      sKeys.put("layout/activity_wallpaper_detail_three_0", R.layout.activity_wallpaper_detail_three);
      sKeys.put("layout/fragment_answer_0", R.layout.fragment_answer);
      sKeys.put("layout/fragment_char_convert_0", R.layout.fragment_char_convert);
      sKeys.put("layout/fragment_cookbook_0", R.layout.fragment_cookbook);
      sKeys.put("layout/fragment_guess_idiom_0", R.layout.fragment_guess_idiom);
      sKeys.put("layout/fragment_happy_quote_0", R.layout.fragment_happy_quote);
      sKeys.put("layout/fragment_history_today_0", R.layout.fragment_history_today);
      sKeys.put("layout/fragment_idiom_connect_0", R.layout.fragment_idiom_connect);
      sKeys.put("layout/fragment_idiom_knowledge_0", R.layout.fragment_idiom_knowledge);
      sKeys.put("layout/fragment_joke_0", R.layout.fragment_joke);
      sKeys.put("layout/fragment_lantern_riddles_0", R.layout.fragment_lantern_riddles);
      sKeys.put("layout/fragment_life_health_0", R.layout.fragment_life_health);
      sKeys.put("layout/fragment_net_hot_0", R.layout.fragment_net_hot);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_one_day_word_0", R.layout.fragment_one_day_word);
      sKeys.put("layout/fragment_pet_0", R.layout.fragment_pet);
      sKeys.put("layout/fragment_pet_list_0", R.layout.fragment_pet_list);
      sKeys.put("layout/fragment_poetries_0", R.layout.fragment_poetries);
      sKeys.put("layout/fragment_question_0", R.layout.fragment_question);
      sKeys.put("layout/fragment_sentence_0", R.layout.fragment_sentence);
      sKeys.put("layout/fragment_setting_vest_0", R.layout.fragment_setting_vest);
      sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
      sKeys.put("layout/fragment_story_idiom_two_0", R.layout.fragment_story_idiom_two);
      sKeys.put("layout/fragment_wallpaper_0", R.layout.fragment_wallpaper);
      sKeys.put("layout/fragment_wallpaper_five_0", R.layout.fragment_wallpaper_five);
      sKeys.put("layout/fragment_wallpaper_four_0", R.layout.fragment_wallpaper_four);
      sKeys.put("layout/fragment_wallpaper_list_0", R.layout.fragment_wallpaper_list);
      sKeys.put("layout/fragment_wallpaper_three_0", R.layout.fragment_wallpaper_three);
      // Last of the 39 entries, one for each local layout constant; a layout added elsewhere but
      // not here makes getLayoutId return 0 for its tag.
      sKeys.put("layout/fragment_wallpaper_two_0", R.layout.fragment_wallpaper_two);
    }
  }
}
