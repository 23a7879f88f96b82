package com.vallenix.android.business.advert.assistant;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's study-assistant status, as the market server answers it. The profile card keeps it
 * with the card's data; nothing on the page reads its fields.
 */
public class UserAssistStatus extends BaseData {
}
