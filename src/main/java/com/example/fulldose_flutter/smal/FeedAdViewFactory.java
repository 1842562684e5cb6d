/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.example.fulldose_flutter.smal;

class FeedAdViewFactory
{

}
