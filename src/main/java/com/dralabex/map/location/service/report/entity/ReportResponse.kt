/*
 * Plain data holder for three reply fields: an integer status, a nullable message and an integer
 * code.
 */
package com.dralabex.map.location.service.report.entity

data class ReportResponse (
    val status: Int,
    val msg: String?,
    val code:Int
)
