/*
 * Declares an empty public class with no fields or methods.
 */
package com.sytera.advertising;

public class VideoInterstitialManager{
}
