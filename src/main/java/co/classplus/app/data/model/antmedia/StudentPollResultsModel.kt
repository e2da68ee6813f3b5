package co.classplus.app.data.model.antmedia

/**
 * AppPreferences stores this model as JSON with Gson and reads none of its members.
 */
class StudentPollResultsModel
