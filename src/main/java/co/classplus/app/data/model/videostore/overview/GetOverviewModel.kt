package co.classplus.app.data.model.videostore.overview

class GetOverviewModel {
    /**
     * A state as AppPreferences stores it: its key and its display name.
     */
    class States {
        var key: String = ""
        var name: String = ""
    }
}
