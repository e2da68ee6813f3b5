package co.classplus.app.data.model.dynamiccards.cards

/**
 * AppPreferences stores this model as JSON with Gson and reads none of its members.
 */
class FetchCardsResponseModel
