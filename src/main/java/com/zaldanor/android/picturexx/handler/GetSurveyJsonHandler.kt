/*
 * Answers the survey route with a fixed JSON string. Its data array holds four entries, each with
 * a title, a type of single or multi, and a list of answer choices under questions. A top-level
 * endText closes the survey.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

class GetSurveyJsonHandler : RouteHandler<String> {
    override fun getUrl(): String {
        return UrlRouter.URL_GET_SURVEY_JSON
    }

    override fun execute(request: RouteRequest<String>): String? {
        // trimIndent drops the blank first line after the opening quotes. Because the opening
        // brace sits at column zero, the common indent is zero and no inner indentation is
        // removed.
        return """
{
"data":[
    {
        "title":"What is your current fitness goal?",
        "type":"single",
        "questions":[
            "Lose weight",
            "Build muscle",
            "Tone my body",
            "Keep myself fit"
        ]
    },
    {
        "title":"How much experience do you have working out?",
        "type":"single",
        "questions":[
            "I’m a beginner",
            "I have some experience",
            "I’m an expert in the gym"
        ]
    },
    {
        "title":"How often do you usually exercise?",
        "type":"single",
        "questions":[
            "Never, or less than once a week",
            "2-3 times per week",
            "4-5 times per week",
            "I workout as much as I can"
        ]
    },
    {
        "title":"What else would you like to do to support your healthy lifestyle?",
        "type":"multi",
        "questions":[
            "Track & improve sleep quality",
            "Get fitness plans from a professional coach",
            "Track my food & calorie intake",
            "Improve my overall mood & motivation",
            "Relieve stress or anxiety"
        ]
    }
],
"endText":"Embrace a better self with MEJOR"
}""".trimIndent()
    }
}
