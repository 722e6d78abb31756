/*
 * Describes weight change over a date range: three axis labels for start, middle and end, and a
 * per-day weight series built from change records. Records are grouped by calendar day, and days
 * without one repeat the last known weight, seeded from previousWeightRecord.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.picturexx.ext.weightValue
import com.zaldanor.android.picturexx.ext.MMMDD
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.ext.yearMonth
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord
import java.time.LocalDate
import java.time.temporal.ChronoUnit

data class WeightThirtyDaysData(
    val startDate:LocalDate,
    val endDate:LocalDate,
    val previousWeightRecord:WeightChangeRecord,
    val weightRecords:List<WeightChangeRecord>
){
    val threeDateList by lazy {
        val startDate = startDate
        val endDate = endDate
        // Integer division rounds the half span down, so a 29-day span puts the middle 14 days
        // after the start.
        val middleDate = startDate.plusDays((endDate.toEpochDay() - startDate.toEpochDay())/2)
        listOf(startDate.MMMDD(), middleDate.MMMDD(), endDate.MMMDD())
    }

    public fun getWeightVariableList(): List<Float> {
        // With no records the series is one point holding the previous weight, not one per day.
        if(weightRecords.isEmpty()){
            return listOf(previousWeightRecord.weightValue.toFloat())
        }else{
            val result = mutableListOf<Float>()
            val startDate = startDate
            val endDate = endDate
            //计算两个日期之间的天数
            val distance = ChronoUnit.DAYS.between(startDate, endDate)
            //用map保存每一天的记录，如果一天内有多条，取最新的一条，没有记录的日期沿用前一天的体重
            val groupByLocalDateMap = weightRecords.groupBy { it.createdAt.toLocalDate() }
            // The comparator negates the day count from date1 to date2, which puts earlier dates
            // first, so keys.first() below is the earliest recorded day.
            val recordDateMapSortedKeyDesc =
                groupByLocalDateMap.toSortedMap { date1, date2 -> (ChronoUnit.DAYS.between(date1, date2).toInt()) * -1 }
            val finalRecordDate = recordDateMapSortedKeyDesc.keys.first()
            var recordBaseWeight = previousWeightRecord.weightValue.toFloat()
            val finalRecord = recordDateMapSortedKeyDesc[finalRecordDate].getNewestRecord()
            // Only when that earliest day is startDate does its newest record open the series and
            // become the carried weight.
            if (finalRecordDate.isEqual(startDate) && finalRecord != null) {
                result.add(finalRecord.weightValue.toFloat())
                recordBaseWeight = finalRecord.weightValue.toFloat()
            } else {
                result.add(previousWeightRecord.weightValue.toFloat())
            }
            // Fills days 1 through distance, giving distance+1 values; e.g. a record only on day 2
            // of a 3-day span yields prev, prev, w2, w2. Records outside the range are never read.
            for (i in 1..distance) {
                val date = startDate.plusDays(i)
                if (recordDateMapSortedKeyDesc[date].isNullOrEmpty()) {
                    result.add(recordBaseWeight)
                } else {
                    val weightRecord = recordDateMapSortedKeyDesc[date].getNewestRecord()
                    if (weightRecord != null) {
                        result.add(weightRecord.weightValue.toFloat())
                        recordBaseWeight = weightRecord.weightValue.toFloat()
                    } else {
                        result.add(recordBaseWeight)
                    }
                }
            }
            return result.toList()
        }
    }

    /**
     * If any record that day lacks a recordId, the day's last record in list order wins; otherwise
     * the largest recordId counts as newest.
     */
    private fun List<WeightChangeRecord>?.getNewestRecord(): WeightChangeRecord? {
        if(this == null || isEmpty()) return null
        this.forEach {
            //存在 recordId 为空的记录时，取最后一条
            if(it.recordId == null){
                return this.last()
            }
        }
        return this.maxByOrNull { it.recordId!! }
    }

    val dateContent = endDate.yearMonth(", ")
}
