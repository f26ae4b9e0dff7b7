/*
 * Maps each data-binding variable name to a fixed int id. Binding code compares these ids as plain
 * ints, and no two names share a number.
 */
package com.torvilor.netgearup;

/**
 * Variable ids of the app's data-binding layouts; the same numbers DataBinderMapperImpl's
 * InnerBrLookup names and the binding classes' setVariable compares with.
 */
public class BR {
  /**
   * Id 0 is the data-binding value meaning that every property of an observable changed.
   */
  public static final int _all = 0;
  /**
   * Ids 1 to 38 follow the names in character-code order, so capitals sort before lower case, as
   * with viewModel 37 before viewmodel 38.
   */
  public static final int activity = 1;
  public static final int activityViewModel = 2;
  public static final int appName = 3;
  public static final int armorBdActionCountText = 4;
  public static final int armorBdActionText = 5;
  public static final int armorFeatureText = 6;
  public static final int article = 7;
  public static final int bandNameResource = 8;
  public static final int category = 9;
  public static final int chpUtil = 10;
  public static final int clickListener = 11;
  public static final int cta = 12;
  public static final int device = 13;
  public static final int featureItem = 14;
  public static final int introModel = 15;
  public static final int itemImage = 16;
  public static final int itemLabel = 17;
  public static final int learnMoreFeatureText = 18;
  public static final int moreInfoText = 19;
  public static final int numOfSatellites = 20;
  public static final int pieChartData = 21;
  public static final int pieChartDataDeviceCount = 22;
  public static final int screen = 23;
  public static final int shareViewModel = 24;
  public static final int sharedViewModel = 25;
  public static final int shieldedAct = 26;
  public static final int shieldedThreatDetail = 27;
  public static final int shieldedThreatDevices = 28;
  public static final int shieldedThreatListRuleDetails = 29;
  public static final int ssid = 30;
  public static final int ssidName = 31;
  public static final int state = 32;
  public static final int step = 33;
  public static final int title = 34;
  public static final int toolbarState = 35;
  public static final int unprotecteddev = 36;
  public static final int viewModel = 37;
  /**
   * viewModel and viewmodel are different variables because names are case-sensitive, so setting
   * one id does not set the other.
   */
  public static final int viewmodel = 38;
  /**
   * onClickListener does not sit at its alphabetical place; its id 39 comes after that ordering.
   */
  public static final int onClickListener = 39;
}
