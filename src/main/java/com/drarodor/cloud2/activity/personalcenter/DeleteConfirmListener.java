/*
 * Positive-button handler for the delete confirmation dialog. It keeps the person id captured at
 * long-press time and passes it to the owning activity's deletePerson when clicked.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    private final RelatedPersonLongClickListener listener;
    private final String personId;

    DeleteConfirmListener(RelatedPersonLongClickListener listener, String personId) {
        this.listener = listener;
        this.personId = personId;
    }

    @Override
    public void onClick(View v) {
        listener.activity.deletePerson(personId);
    }
}
