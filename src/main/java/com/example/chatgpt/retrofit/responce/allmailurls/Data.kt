/*
 * Holds one mutable web-mail address string per provider and purpose, in two parallel groups: the
 * first group opens a provider's sign-in or inbox page, and the group whose names begin with
 * compose opens a page for writing a message. Every property has a default, so Data() with no
 * arguments already yields a full set, and a caller can replace any single address by a named
 * argument or by assigning the var later. As a data class it also gets equals, hashCode, toString
 * and copy, which compare and copy all twenty-six strings.
 */
package com.example.chatgpt.retrofit.responce.allmailurls

/**
 * The two groups have no link beyond their names: for most providers the compose default is the
 * very same string as the sign-in default, so choosing compose opens the sign-in page. For
 * example, composeZohoLoginUrl and zohoLoginUrl hold identical text, while the Gmail, Outlook and
 * Yahoo pairs differ. Exchange and Microsoft also share one default in both groups, and changing
 * one property never updates its twin. The compose Yahoo and iCloud defaults end in an open query
 * parameter, so a caller may append text to them.
 */
data class Data(
    var gmailLoginUrl: String = "https://mail.google.com/mail/u/0/#inbox",
    var outlookLoginUrl: String = "https://outlook.live.com/mail/0/",
    var yahooLoginUrl: String = "https://in.mail.yahoo.com/d/folders/1",
    var exchangeLoginUrl: String = "https://www.office.com/?auth=1",
    var icloudLoginUrl: String = "https://www.icloud.com/?id=",
    var microsoftLoginUrl: String = "https://www.office.com/?auth=1",
    var aoiMailLoginUrl: String = "https://login.aol.com/?src=mail&client_id=dj0yJmk9VlN3cDhpNm1Id0szJmQ9WVdrOVdtRm1aMVU1Tm1zbWNHbzlNQS0tJnM9Y29uc3VtZXJzZWNyZXQmeD1mYQ--&crumb=sGJ7YQqkI1w&lang=en-GB&redirect_uri=https%3A%2F%2Foidc.mail.aol.com%2Fcallback&pspid=1197806870&activity=header-signin&done=https%3A%2F%2Fapi.login.aol.com%2Foauth2%2Fauthorize%3Factivity%3Dheader-signin%26client_id%3Ddj0yJmk9VlN3cDhpNm1Id0szJmQ9WVdrOVdtRm1aMVU1Tm1zbWNHbzlNQS0tJnM9Y29uc3VtZXJzZWNyZXQmeD1mYQ--%26language%3Den-GB%26nonce%3DD6Tt3swYr1WuvlV19k6ucghhBbXcw23e%26pspid%3D1197806870%26redirect_uri%3Dhttps%253A%252F%252Foidc.mail.aol.com%252Fcallback%26response_type%3Dcode%26scope%3Dmail-r%2Bycal-w%2Bopenid%2Bopenid2%2Bmail-w%2Bmail-x%2Bsdps-r%2Bmsgr-w%26src%3Dmail%26state%3DeyJhbGciOiJSUzI1NiIsImtpZCI6IjZmZjk0Y2RhZDExZTdjM2FjMDhkYzllYzNjNDQ4NDRiODdlMzY0ZjcifQ.eyJyZWRpcmVjdFVyaSI6Imh0dHBzOi8vbWFpbC5hb2wuY29tL2QifQ.JMX40ZssLtCMlaqAOZYFU6Tz6rggXd8IYA-lVO2jkmWcFPGEJ3tTkOj7qGkKjtTLXofPUFFQ6Uzih1pYCkh_fgS1zD8X5Ge3c0oSKTchP4AdNmsEetEyDMoUijvOWJVVbDe0byUHYQzCmE7F-o2187M5fpzxgGEV6U-7Xm4ywaA",
    var mailLoginUrl: String = "https://www.mail.com/premiumlogin/",
    var zohoLoginUrl: String = "https://accounts.zoho.in/signin?servicename=ZohoHome&signupurl=https://www.zoho.com/signup.html",
    var protonLoginUrl: String = "https://account.proton.me/login",
    var champLoginUrl: String = "https://login.mailchimp.com/",
    var yandexLoginUrl: String = "https://passport.yandex.com/auth?retpath=%2F%2Fyandex.com%2Fsupport%2Fmail%2Fauth.html",
    var gmxLoginUrl: String = "https://www.gmx.com/",
    //compose links
    var composeGmailLoginUrl: String = "https://mail.google.com/mail/mu/mp/34/#co",
    var composeOutlookLoginUrl: String = "https://outlook.live.com/mail/0/compose",
    var composeYahooLoginUrl: String = "http://compose.mail.yahoo.com/?body=",
    var composeExchangeLoginUrl: String = "https://www.office.com/?auth=1",
    var composeIcloudLoginUrl: String = "https://www.icloud.com/?id=",
    var composeMicrosoftLoginUrl: String = "https://www.office.com/?auth=1",
    var composeAoiMailLoginUrl: String = "https://login.aol.com/?src=mail&client_id=dj0yJmk9VlN3cDhpNm1Id0szJmQ9WVdrOVdtRm1aMVU1Tm1zbWNHbzlNQS0tJnM9Y29uc3VtZXJzZWNyZXQmeD1mYQ--&crumb=sGJ7YQqkI1w&lang=en-GB&redirect_uri=https%3A%2F%2Foidc.mail.aol.com%2Fcallback&pspid=1197806870&activity=header-signin&done=https%3A%2F%2Fapi.login.aol.com%2Foauth2%2Fauthorize%3Factivity%3Dheader-signin%26client_id%3Ddj0yJmk9VlN3cDhpNm1Id0szJmQ9WVdrOVdtRm1aMVU1Tm1zbWNHbzlNQS0tJnM9Y29uc3VtZXJzZWNyZXQmeD1mYQ--%26language%3Den-GB%26nonce%3DD6Tt3swYr1WuvlV19k6ucghhBbXcw23e%26pspid%3D1197806870%26redirect_uri%3Dhttps%253A%252F%252Foidc.mail.aol.com%252Fcallback%26response_type%3Dcode%26scope%3Dmail-r%2Bycal-w%2Bopenid%2Bopenid2%2Bmail-w%2Bmail-x%2Bsdps-r%2Bmsgr-w%26src%3Dmail%26state%3DeyJhbGciOiJSUzI1NiIsImtpZCI6IjZmZjk0Y2RhZDExZTdjM2FjMDhkYzllYzNjNDQ4NDRiODdlMzY0ZjcifQ.eyJyZWRpcmVjdFVyaSI6Imh0dHBzOi8vbWFpbC5hb2wuY29tL2QifQ.JMX40ZssLtCMlaqAOZYFU6Tz6rggXd8IYA-lVO2jkmWcFPGEJ3tTkOj7qGkKjtTLXofPUFFQ6Uzih1pYCkh_fgS1zD8X5Ge3c0oSKTchP4AdNmsEetEyDMoUijvOWJVVbDe0byUHYQzCmE7F-o2187M5fpzxgGEV6U-7Xm4ywaA",
    var composeMailLoginUrl: String = "https://www.mail.com/premiumlogin/",
    var composeZohoLoginUrl: String = "https://accounts.zoho.in/signin?servicename=ZohoHome&signupurl=https://www.zoho.com/signup.html",
    var composeProtonLoginUrl: String = "https://account.proton.me/login",
    var composeChampLoginUrl: String = "https://login.mailchimp.com/",
    var composeYandexLoginUrl: String = "https://passport.yandex.com/auth?retpath=%2F%2Fyandex.com%2Fsupport%2Fmail%2Fauth.html",
    var composeGmxLoginUrl: String = "https://www.gmx.com/"
)
