package ule.android.cbc.ca.listenandroid.data.database.dao.personalization
