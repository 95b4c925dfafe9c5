/*
 * Pairs a request id with the list of address search results it produced.
 */
package com.zentafen.feature.search.offlinesearch

data class AddressSearchEvent (val reqId: Int,val data:List<AddressSearchResult>)
