/*
 * Holds one question-and-answer entry; each field is a string that defaults to empty.
 */
package com.coding.dmr.interview.model

class QuestionModel {
    var position = ""
    var id = ""
    var status = ""
    var question = ""
    var answer = ""
}
