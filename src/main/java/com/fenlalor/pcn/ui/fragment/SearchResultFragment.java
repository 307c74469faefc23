/*
 * Declares an empty SearchResultFragment class with no fields, methods or supertype.
 */
package com.fenlalor.pcn.ui.fragment;

public class SearchResultFragment {
}
