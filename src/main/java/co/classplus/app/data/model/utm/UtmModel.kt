package co.classplus.app.data.model.utm

/**
 * AppPreferences stores this model as JSON with Gson and reads none of its members.
 */
class UtmModel
