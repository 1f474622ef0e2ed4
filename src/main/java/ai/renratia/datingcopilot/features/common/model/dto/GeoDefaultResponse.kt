/*
 * Holds a fixed JSON catalogue of countries and currencies as a string and turns it into a Geo
 * value the first time geo is read. The text lives in the private data field, loadGeo parses it
 * with an adapter obtained from the app's Moshi instance, and the lazy geo property caches that
 * parsed result for later reads. Nothing is parsed at class load, so the cost of reading and
 * decoding the long literal is paid once, on first access. The only shared state is the cached
 * Geo, and it is built without locking.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import di.DependencyGraph
import kotlin.LazyThreadSafetyMode
import util.StringUtils

/**
 * Kotlin object, so there is one instance per class loader and data is built when the object is
 * first touched. The catalogue has two arrays. Each "countries" entry carries name, code, flag,
 * calling_code and currency. Each "currencies" entry carries code and name, and may also carry
 * symbol, suffix and exp. Countries name their currency only by its code string, such as "EUR" for
 * Spain. Nothing in this object links the two arrays or checks that a referenced code exists. Any
 * such join happens wherever geo is read.
 */
object GeoDefaultResponse {

    // Bundled country and currency list
    private val data: String = (
            """
                
                {
                  "countries": [
                    {
                      "name": "Aruba",
                      "code": "AW",
                      "flag": "🇦🇼",
                      "calling_code": "297",
                      "currency": "AWG"
                    },
                    {
                      "name": "Afghanistan",
                      "code": "AF",
                      "flag": "🇦🇫",
                      "calling_code": "93",
                      "currency": "AFN"
                    },
                    {
                      "name": "Angola",
                      "code": "AO",
                      "flag": "🇦🇴",
                      "calling_code": "244",
                      "currency": "AOA"
                    },
                    {
                      "name": "Anguilla",
                      "code": "AI",
                      "flag": "🇦🇮",
                      "calling_code": "1264",
                      "currency": "XCD"
                    },
                    {
                      "name": "Åland Islands",
                      "code": "AX",
                      "flag": "🇦🇽",
                      "calling_code": "358",
                      "currency": "EUR"
                    },
                    {
                      "name": "Albania",
                      "code": "AL",
                      "flag": "🇦🇱",
                      "calling_code": "355",
                      "currency": "ALL"
                    },
                    {
                      "name": "Andorra",
                      "code": "AD",
                      "flag": "🇦🇩",
                      "calling_code": "376",
                      "currency": "EUR"
                    },
                    {
                      "name": "United Arab Emirates",
                      "code": "AE",
                      "flag": "🇦🇪",
                      "calling_code": "971",
                      "currency": "AED"
                    },
                    {
                      "name": "Argentina",
                      "code": "AR",
                      "flag": "🇦🇷",
                      "calling_code": "54",
                      "currency": "ARS"
                    },
                    {
                      "name": "Armenia",
                      "code": "AM",
                      "flag": "🇦🇲",
                      "calling_code": "374",
                      "currency": "AMD"
                    },
                    {
                      "name": "American Samoa",
                      "code": "AS",
                      "flag": "🇦🇸",
                      "calling_code": "1684",
                      "currency": "USD"
                    },
                    {
                      "name": "Antigua and Barbuda",
                      "code": "AG",
                      "flag": "🇦🇬",
                      "calling_code": "1268",
                      "currency": "XCD"
                    },
                    {
                      "name": "Australia",
                      "code": "AU",
                      "flag": "🇦🇺",
                      "calling_code": "61",
                      "currency": "AUD"
                    },
                    {
                      "name": "Austria",
                      "code": "AT",
                      "flag": "🇦🇹",
                      "calling_code": "43",
                      "currency": "EUR"
                    },
                    {
                      "name": "Azerbaijan",
                      "code": "AZ",
                      "flag": "🇦🇿",
                      "calling_code": "994",
                      "currency": "AZN"
                    },
                    {
                      "name": "Burundi",
                      "code": "BI",
                      "flag": "🇧🇮",
                      "calling_code": "257",
                      "currency": "BIF"
                    },
                    {
                      "name": "Belgium",
                      "code": "BE",
                      "flag": "🇧🇪",
                      "calling_code": "32",
                      "currency": "EUR"
                    },
                    {
                      "name": "Benin",
                      "code": "BJ",
                      "flag": "🇧🇯",
                      "calling_code": "229",
                      "currency": "XOF"
                    },
                    {
                      "name": "Burkina Faso",
                      "code": "BF",
                      "flag": "🇧🇫",
                      "calling_code": "226",
                      "currency": "XOF"
                    },
                    {
                      "name": "Bangladesh",
                      "code": "BD",
                      "flag": "🇧🇩",
                      "calling_code": "880",
                      "currency": "BDT"
                    },
                    {
                      "name": "Bulgaria",
                      "code": "BG",
                      "flag": "🇧🇬",
                      "calling_code": "359",
                      "currency": "BGN"
                    },
                    {
                      "name": "Bahrain",
                      "code": "BH",
                      "flag": "🇧🇭",
                      "calling_code": "973",
                      "currency": "BHD"
                    },
                    {
                      "name": "Bahamas",
                      "code": "BS",
                      "flag": "🇧🇸",
                      "calling_code": "1242",
                      "currency": "BSD"
                    },
                    {
                      "name": "Bosnia and Herzegovina",
                      "code": "BA",
                      "flag": "🇧🇦",
                      "calling_code": "387",
                      "currency": "BAM"
                    },
                    {
                      "name": "Saint Barthélemy",
                      "code": "BL",
                      "flag": "🇧🇱",
                      "calling_code": "590",
                      "currency": "EUR"
                    },
                    {
                      "name": "Saint Helena, Ascension and Tristan da Cunha",
                      "code": "SH",
                      "flag": "🇸🇭",
                      "calling_code": "290",
                      "currency": "SHP"
                    },
                    {
                      "name": "Belarus",
                      "code": "BY",
                      "flag": "🇧🇾",
                      "calling_code": "375",
                      "currency": "BYN"
                    },
                    {
                      "name": "Belize",
                      "code": "BZ",
                      "flag": "🇧🇿",
                      "calling_code": "501",
                      "currency": "BZD"
                    },
                    {
                      "name": "Bermuda",
                      "code": "BM",
                      "flag": "🇧🇲",
                      "calling_code": "1441",
                      "currency": "BMD"
                    },
                    {
                      "name": "Bolivia",
                      "code": "BO",
                      "flag": "🇧🇴",
                      "calling_code": "591",
                      "currency": "BOB"
                    },
                    {
                      "name": "Brazil",
                      "code": "BR",
                      "flag": "🇧🇷",
                      "calling_code": "55",
                      "currency": "BRL"
                    },
                    {
                      "name": "Barbados",
                      "code": "BB",
                      "flag": "🇧🇧",
                      "calling_code": "1246",
                      "currency": "BBD"
                    },
                    {
                      "name": "Brunei",
                      "code": "BN",
                      "flag": "🇧🇳",
                      "calling_code": "673",
                      "currency": "BND"
                    },
                    {
                      "name": "Bhutan",
                      "code": "BT",
                      "flag": "🇧🇹",
                      "calling_code": "975",
                      "currency": "BTN"
                    },
                    {
                      "name": "Botswana",
                      "code": "BW",
                      "flag": "🇧🇼",
                      "calling_code": "267",
                      "currency": "BWP"
                    },
                    {
                      "name": "Central African Republic",
                      "code": "CF",
                      "flag": "🇨🇫",
                      "calling_code": "236",
                      "currency": "XAF"
                    },
                    {
                      "name": "Canada",
                      "code": "CA",
                      "flag": "🇨🇦",
                      "calling_code": "1",
                      "currency": "CAD"
                    },
                    {
                      "name": "Cocos (Keeling) Islands",
                      "code": "CC",
                      "flag": "🇨🇨",
                      "calling_code": "61",
                      "currency": "AUD"
                    },
                    {
                      "name": "Switzerland",
                      "code": "CH",
                      "flag": "🇨🇭",
                      "calling_code": "41",
                      "currency": "CHF"
                    },
                    {
                      "name": "Chile",
                      "code": "CL",
                      "flag": "🇨🇱",
                      "calling_code": "56",
                      "currency": "CLP"
                    },
                    {
                      "name": "China",
                      "code": "CN",
                      "flag": "🇨🇳",
                      "calling_code": "86",
                      "currency": "CNY"
                    },
                    {
                      "name": "Ivory Coast",
                      "code": "CI",
                      "flag": "🇨🇮",
                      "calling_code": "225",
                      "currency": "XOF"
                    },
                    {
                      "name": "Cameroon",
                      "code": "CM",
                      "flag": "🇨🇲",
                      "calling_code": "237",
                      "currency": "XAF"
                    },
                    {
                      "name": "DR Congo",
                      "code": "CD",
                      "flag": "🇨🇩",
                      "calling_code": "243",
                      "currency": "CDF"
                    },
                    {
                      "name": "Republic of the Congo",
                      "code": "CG",
                      "flag": "🇨🇬",
                      "calling_code": "242",
                      "currency": "XAF"
                    },
                    {
                      "name": "Cook Islands",
                      "code": "CK",
                      "flag": "🇨🇰",
                      "calling_code": "682",
                      "currency": "NZD"
                    },
                    {
                      "name": "Colombia",
                      "code": "CO",
                      "flag": "🇨🇴",
                      "calling_code": "57",
                      "currency": "COP"
                    },
                    {
                      "name": "Comoros",
                      "code": "KM",
                      "flag": "🇰🇲",
                      "calling_code": "269",
                      "currency": "KMF"
                    },
                    {
                      "name": "Cape Verde",
                      "code": "CV",
                      "flag": "🇨🇻",
                      "calling_code": "238",
                      "currency": "CVE"
                    },
                    {
                      "name": "Costa Rica",
                      "code": "CR",
                      "flag": "🇨🇷",
                      "calling_code": "506",
                      "currency": "CRC"
                    },
                    {
                      "name": "Cuba",
                      "code": "CU",
                      "flag": "🇨🇺",
                      "calling_code": "53",
                      "currency": "CUC"
                    },
                    {
                      "name": "Curaçao",
                      "code": "CW",
                      "flag": "🇨🇼",
                      "calling_code": "5999",
                      "currency": "ANG"
                    },
                    {
                      "name": "Christmas Island",
                      "code": "CX",
                      "flag": "🇨🇽",
                      "calling_code": "61",
                      "currency": "AUD"
                    },
                    {
                      "name": "Cayman Islands",
                      "code": "KY",
                      "flag": "🇰🇾",
                      "calling_code": "1345",
                      "currency": "KYD"
                    },
                    {
                      "name": "Cyprus",
                      "code": "CY",
                      "flag": "🇨🇾",
                      "calling_code": "357",
                      "currency": "EUR"
                    },
                    {
                      "name": "Czechia",
                      "code": "CZ",
                      "flag": "🇨🇿",
                      "calling_code": "420",
                      "currency": "CZK"
                    },
                    {
                      "name": "Germany",
                      "code": "DE",
                      "flag": "🇩🇪",
                      "calling_code": "49",
                      "currency": "EUR"
                    },
                    {
                      "name": "Djibouti",
                      "code": "DJ",
                      "flag": "🇩🇯",
                      "calling_code": "253",
                      "currency": "DJF"
                    },
                    {
                      "name": "Dominica",
                      "code": "DM",
                      "flag": "🇩🇲",
                      "calling_code": "1767",
                      "currency": "XCD"
                    },
                    {
                      "name": "Denmark",
                      "code": "DK",
                      "flag": "🇩🇰",
                      "calling_code": "45",
                      "currency": "DKK"
                    },
                    {
                      "name": "Dominican Republic",
                      "code": "DO",
                      "flag": "🇩🇴",
                      "calling_code": "1809",
                      "currency": "DOP"
                    },
                    {
                      "name": "Algeria",
                      "code": "DZ",
                      "flag": "🇩🇿",
                      "calling_code": "213",
                      "currency": "DZD"
                    },
                    {
                      "name": "Ecuador",
                      "code": "EC",
                      "flag": "🇪🇨",
                      "calling_code": "593",
                      "currency": "USD"
                    },
                    {
                      "name": "Egypt",
                      "code": "EG",
                      "flag": "🇪🇬",
                      "calling_code": "20",
                      "currency": "EGP"
                    },
                    {
                      "name": "Eritrea",
                      "code": "ER",
                      "flag": "🇪🇷",
                      "calling_code": "291",
                      "currency": "ERN"
                    },
                    {
                      "name": "Western Sahara",
                      "code": "EH",
                      "flag": "🇪🇭",
                      "calling_code": "212",
                      "currency": "MAD"
                    },
                    {
                      "name": "Spain",
                      "code": "ES",
                      "flag": "🇪🇸",
                      "calling_code": "34",
                      "currency": "EUR"
                    },
                    {
                      "name": "Estonia",
                      "code": "EE",
                      "flag": "🇪🇪",
                      "calling_code": "372",
                      "currency": "EUR"
                    },
                    {
                      "name": "Ethiopia",
                      "code": "ET",
                      "flag": "🇪🇹",
                      "calling_code": "251",
                      "currency": "ETB"
                    },
                    {
                      "name": "Finland",
                      "code": "FI",
                      "flag": "🇫🇮",
                      "calling_code": "358",
                      "currency": "EUR"
                    },
                    {
                      "name": "Fiji",
                      "code": "FJ",
                      "flag": "🇫🇯",
                      "calling_code": "679",
                      "currency": "FJD"
                    },
                    {
                      "name": "Falkland Islands",
                      "code": "FK",
                      "flag": "🇫🇰",
                      "calling_code": "500",
                      "currency": "FKP"
                    },
                    {
                      "name": "France",
                      "code": "FR",
                      "flag": "🇫🇷",
                      "calling_code": "33",
                      "currency": "EUR"
                    },
                    {
                      "name": "Faroe Islands",
                      "code": "FO",
                      "flag": "🇫🇴",
                      "calling_code": "298",
                      "currency": "DKK"
                    },
                    {
                      "name": "Micronesia",
                      "code": "FM",
                      "flag": "🇫🇲",
                      "calling_code": "691",
                      "currency": "USD"
                    },
                    {
                      "name": "Gabon",
                      "code": "GA",
                      "flag": "🇬🇦",
                      "calling_code": "241",
                      "currency": "XAF"
                    },
                    {
                      "name": "United Kingdom",
                      "code": "GB",
                      "flag": "🇬🇧",
                      "calling_code": "44",
                      "currency": "GBP"
                    },
                    {
                      "name": "Georgia",
                      "code": "GE",
                      "flag": "🇬🇪",
                      "calling_code": "995",
                      "currency": "GEL"
                    },
                    {
                      "name": "Guernsey",
                      "code": "GG",
                      "flag": "🇬🇬",
                      "calling_code": "44",
                      "currency": "GBP"
                    },
                    {
                      "name": "Ghana",
                      "code": "GH",
                      "flag": "🇬🇭",
                      "calling_code": "233",
                      "currency": "GHS"
                    },
                    {
                      "name": "Gibraltar",
                      "code": "GI",
                      "flag": "🇬🇮",
                      "calling_code": "350",
                      "currency": "GIP"
                    },
                    {
                      "name": "Guinea",
                      "code": "GN",
                      "flag": "🇬🇳",
                      "calling_code": "224",
                      "currency": "GNF"
                    },
                    {
                      "name": "Guadeloupe",
                      "code": "GP",
                      "flag": "🇬🇵",
                      "calling_code": "590",
                      "currency": "EUR"
                    },
                    {
                      "name": "Gambia",
                      "code": "GM",
                      "flag": "🇬🇲",
                      "calling_code": "220",
                      "currency": "GMD"
                    },
                    {
                      "name": "Guinea-Bissau",
                      "code": "GW",
                      "flag": "🇬🇼",
                      "calling_code": "245",
                      "currency": "XOF"
                    },
                    {
                      "name": "Equatorial Guinea",
                      "code": "GQ",
                      "flag": "🇬🇶",
                      "calling_code": "240",
                      "currency": "XAF"
                    },
                    {
                      "name": "Greece",
                      "code": "GR",
                      "flag": "🇬🇷",
                      "calling_code": "30",
                      "currency": "EUR"
                    },
                    {
                      "name": "Grenada",
                      "code": "GD",
                      "flag": "🇬🇩",
                      "calling_code": "1473",
                      "currency": "XCD"
                    },
                    {
                      "name": "Greenland",
                      "code": "GL",
                      "flag": "🇬🇱",
                      "calling_code": "299",
                      "currency": "DKK"
                    },
                    {
                      "name": "Guatemala",
                      "code": "GT",
                      "flag": "🇬🇹",
                      "calling_code": "502",
                      "currency": "GTQ"
                    },
                    {
                      "name": "French Guiana",
                      "code": "GF",
                      "flag": "🇬🇫",
                      "calling_code": "594",
                      "currency": "EUR"
                    },
                    {
                      "name": "Guam",
                      "code": "GU",
                      "flag": "🇬🇺",
                      "calling_code": "1671",
                      "currency": "USD"
                    },
                    {
                      "name": "Guyana",
                      "code": "GY",
                      "flag": "🇬🇾",
                      "calling_code": "592",
                      "currency": "GYD"
                    },
                    {
                      "name": "Hong Kong",
                      "code": "HK",
                      "flag": "🇭🇰",
                      "calling_code": "852",
                      "currency": "HKD"
                    },
                    {
                      "name": "Honduras",
                      "code": "HN",
                      "flag": "🇭🇳",
                      "calling_code": "504",
                      "currency": "HNL"
                    },
                    {
                      "name": "Croatia",
                      "code": "HR",
                      "flag": "🇭🇷",
                      "calling_code": "385",
                      "currency": "HRK"
                    },
                    {
                      "name": "Haiti",
                      "code": "HT",
                      "flag": "🇭🇹",
                      "calling_code": "509",
                      "currency": "HTG"
                    },
                    {
                      "name": "Hungary",
                      "code": "HU",
                      "flag": "🇭🇺",
                      "calling_code": "36",
                      "currency": "HUF"
                    },
                    {
                      "name": "Indonesia",
                      "code": "ID",
                      "flag": "🇮🇩",
                      "calling_code": "62",
                      "currency": "IDR"
                    },
                    {
                      "name": "Isle of Man",
                      "code": "IM",
                      "flag": "🇮🇲",
                      "calling_code": "44",
                      "currency": "GBP"
                    },
                    {
                      "name": "India",
                      "code": "IN",
                      "flag": "🇮🇳",
                      "calling_code": "91",
                      "currency": "INR"
                    },
                    {
                      "name": "British Indian Ocean Territory",
                      "code": "IO",
                      "flag": "🇮🇴",
                      "calling_code": "246",
                      "currency": "USD"
                    },
                    {
                      "name": "Ireland",
                      "code": "IE",
                      "flag": "🇮🇪",
                      "calling_code": "353",
                      "currency": "EUR"
                    },
                    {
                      "name": "Iran",
                      "code": "IR",
                      "flag": "🇮🇷",
                      "calling_code": "98",
                      "currency": "IRR"
                    },
                    {
                      "name": "Iraq",
                      "code": "IQ",
                      "flag": "🇮🇶",
                      "calling_code": "964",
                      "currency": "IQD"
                    },
                    {
                      "name": "Iceland",
                      "code": "IS",
                      "flag": "🇮🇸",
                      "calling_code": "354",
                      "currency": "ISK"
                    },
                    {
                      "name": "Israel",
                      "code": "IL",
                      "flag": "🇮🇱",
                      "calling_code": "972",
                      "currency": "ILS"
                    },
                    {
                      "name": "Italy",
                      "code": "IT",
                      "flag": "🇮🇹",
                      "calling_code": "39",
                      "currency": "EUR"
                    },
                    {
                      "name": "Jamaica",
                      "code": "JM",
                      "flag": "🇯🇲",
                      "calling_code": "1876",
                      "currency": "JMD"
                    },
                    {
                      "name": "Jersey",
                      "code": "JE",
                      "flag": "🇯🇪",
                      "calling_code": "44",
                      "currency": "GBP"
                    },
                    {
                      "name": "Jordan",
                      "code": "JO",
                      "flag": "🇯🇴",
                      "calling_code": "962",
                      "currency": "JOD"
                    },
                    {
                      "name": "Japan",
                      "code": "JP",
                      "flag": "🇯🇵",
                      "calling_code": "81",
                      "currency": "JPY"
                    },
                    {
                      "name": "Kazakhstan",
                      "code": "KZ",
                      "flag": "🇰🇿",
                      "calling_code": "7",
                      "currency": "KZT"
                    },
                    {
                      "name": "Kenya",
                      "code": "KE",
                      "flag": "🇰🇪",
                      "calling_code": "254",
                      "currency": "KES"
                    },
                    {
                      "name": "Kyrgyzstan",
                      "code": "KG",
                      "flag": "🇰🇬",
                      "calling_code": "996",
                      "currency": "KGS"
                    },
                    {
                      "name": "Cambodia",
                      "code": "KH",
                      "flag": "🇰🇭",
                      "calling_code": "855",
                      "currency": "KHR"
                    },
                    {
                      "name": "Kiribati",
                      "code": "KI",
                      "flag": "🇰🇮",
                      "calling_code": "686",
                      "currency": "AUD"
                    },
                    {
                      "name": "Saint Kitts and Nevis",
                      "code": "KN",
                      "flag": "🇰🇳",
                      "calling_code": "1869",
                      "currency": "XCD"
                    },
                    {
                      "name": "South Korea",
                      "code": "KR",
                      "flag": "🇰🇷",
                      "calling_code": "82",
                      "currency": "KRW"
                    },
                    {
                      "name": "Kosovo",
                      "code": "XK",
                      "flag": "🇽🇰",
                      "calling_code": "383",
                      "currency": "EUR"
                    },
                    {
                      "name": "Kuwait",
                      "code": "KW",
                      "flag": "🇰🇼",
                      "calling_code": "965",
                      "currency": "KWD"
                    },
                    {
                      "name": "Laos",
                      "code": "LA",
                      "flag": "🇱🇦",
                      "calling_code": "856",
                      "currency": "LAK"
                    },
                    {
                      "name": "Lebanon",
                      "code": "LB",
                      "flag": "🇱🇧",
                      "calling_code": "961",
                      "currency": "LBP"
                    },
                    {
                      "name": "Liberia",
                      "code": "LR",
                      "flag": "🇱🇷",
                      "calling_code": "231",
                      "currency": "LRD"
                    },
                    {
                      "name": "Libya",
                      "code": "LY",
                      "flag": "🇱🇾",
                      "calling_code": "218",
                      "currency": "LYD"
                    },
                    {
                      "name": "Saint Lucia",
                      "code": "LC",
                      "flag": "🇱🇨",
                      "calling_code": "1758",
                      "currency": "XCD"
                    },
                    {
                      "name": "Liechtenstein",
                      "code": "LI",
                      "flag": "🇱🇮",
                      "calling_code": "423",
                      "currency": "CHF"
                    },
                    {
                      "name": "Sri Lanka",
                      "code": "LK",
                      "flag": "🇱🇰",
                      "calling_code": "94",
                      "currency": "LKR"
                    },
                    {
                      "name": "Lesotho",
                      "code": "LS",
                      "flag": "🇱🇸",
                      "calling_code": "266",
                      "currency": "LSL"
                    },
                    {
                      "name": "Lithuania",
                      "code": "LT",
                      "flag": "🇱🇹",
                      "calling_code": "370",
                      "currency": "EUR"
                    },
                    {
                      "name": "Luxembourg",
                      "code": "LU",
                      "flag": "🇱🇺",
                      "calling_code": "352",
                      "currency": "EUR"
                    },
                    {
                      "name": "Latvia",
                      "code": "LV",
                      "flag": "🇱🇻",
                      "calling_code": "371",
                      "currency": "EUR"
                    },
                    {
                      "name": "Macau",
                      "code": "MO",
                      "flag": "🇲🇴",
                      "calling_code": "853",
                      "currency": "MOP"
                    },
                    {
                      "name": "Saint Martin",
                      "code": "MF",
                      "flag": "🇲🇫",
                      "calling_code": "590",
                      "currency": "EUR"
                    },
                    {
                      "name": "Morocco",
                      "code": "MA",
                      "flag": "🇲🇦",
                      "calling_code": "212",
                      "currency": "MAD"
                    },
                    {
                      "name": "Monaco",
                      "code": "MC",
                      "flag": "🇲🇨",
                      "calling_code": "377",
                      "currency": "EUR"
                    },
                    {
                      "name": "Moldova",
                      "code": "MD",
                      "flag": "🇲🇩",
                      "calling_code": "373",
                      "currency": "MDL"
                    },
                    {
                      "name": "Madagascar",
                      "code": "MG",
                      "flag": "🇲🇬",
                      "calling_code": "261",
                      "currency": "MGA"
                    },
                    {
                      "name": "Maldives",
                      "code": "MV",
                      "flag": "🇲🇻",
                      "calling_code": "960",
                      "currency": "MVR"
                    },
                    {
                      "name": "Mexico",
                      "code": "MX",
                      "flag": "🇲🇽",
                      "calling_code": "52",
                      "currency": "MXN"
                    },
                    {
                      "name": "Marshall Islands",
                      "code": "MH",
                      "flag": "🇲🇭",
                      "calling_code": "692",
                      "currency": "USD"
                    },
                    {
                      "name": "Macedonia",
                      "code": "MK",
                      "flag": "🇲🇰",
                      "calling_code": "389",
                      "currency": "MKD"
                    },
                    {
                      "name": "Mali",
                      "code": "ML",
                      "flag": "🇲🇱",
                      "calling_code": "223",
                      "currency": "XOF"
                    },
                    {
                      "name": "Malta",
                      "code": "MT",
                      "flag": "🇲🇹",
                      "calling_code": "356",
                      "currency": "EUR"
                    },
                    {
                      "name": "Myanmar",
                      "code": "MM",
                      "flag": "🇲🇲",
                      "calling_code": "95",
                      "currency": "MMK"
                    },
                    {
                      "name": "Montenegro",
                      "code": "ME",
                      "flag": "🇲🇪",
                      "calling_code": "382",
                      "currency": "EUR"
                    },
                    {
                      "name": "Mongolia",
                      "code": "MN",
                      "flag": "🇲🇳",
                      "calling_code": "976",
                      "currency": "MNT"
                    },
                    {
                      "name": "Northern Mariana Islands",
                      "code": "MP",
                      "flag": "🇲🇵",
                      "calling_code": "1670",
                      "currency": "USD"
                    },
                    {
                      "name": "Mozambique",
                      "code": "MZ",
                      "flag": "🇲🇿",
                      "calling_code": "258",
                      "currency": "MZN"
                    },
                    {
                      "name": "Mauritania",
                      "code": "MR",
                      "flag": "🇲🇷",
                      "calling_code": "222",
                      "currency": "MRU"
                    },
                    {
                      "name": "Montserrat",
                      "code": "MS",
                      "flag": "🇲🇸",
                      "calling_code": "1664",
                      "currency": "XCD"
                    },
                    {
                      "name": "Martinique",
                      "code": "MQ",
                      "flag": "🇲🇶",
                      "calling_code": "596",
                      "currency": "EUR"
                    },
                    {
                      "name": "Mauritius",
                      "code": "MU",
                      "flag": "🇲🇺",
                      "calling_code": "230",
                      "currency": "MUR"
                    },
                    {
                      "name": "Malawi",
                      "code": "MW",
                      "flag": "🇲🇼",
                      "calling_code": "265",
                      "currency": "MWK"
                    },
                    {
                      "name": "Malaysia",
                      "code": "MY",
                      "flag": "🇲🇾",
                      "calling_code": "60",
                      "currency": "MYR"
                    },
                    {
                      "name": "Mayotte",
                      "code": "YT",
                      "flag": "🇾🇹",
                      "calling_code": "262",
                      "currency": "EUR"
                    },
                    {
                      "name": "Namibia",
                      "code": "NA",
                      "flag": "🇳🇦",
                      "calling_code": "264",
                      "currency": "NAD"
                    },
                    {
                      "name": "New Caledonia",
                      "code": "NC",
                      "flag": "🇳🇨",
                      "calling_code": "687",
                      "currency": "XPF"
                    },
                    {
                      "name": "Niger",
                      "code": "NE",
                      "flag": "🇳🇪",
                      "calling_code": "227",
                      "currency": "XOF"
                    },
                    {
                      "name": "Norfolk Island",
                      "code": "NF",
                      "flag": "🇳🇫",
                      "calling_code": "672",
                      "currency": "AUD"
                    },
                    {
                      "name": "Nigeria",
                      "code": "NG",
                      "flag": "🇳🇬",
                      "calling_code": "234",
                      "currency": "NGN"
                    },
                    {
                      "name": "Nicaragua",
                      "code": "NI",
                      "flag": "🇳🇮",
                      "calling_code": "505",
                      "currency": "NIO"
                    },
                    {
                      "name": "Niue",
                      "code": "NU",
                      "flag": "🇳🇺",
                      "calling_code": "683",
                      "currency": "NZD"
                    },
                    {
                      "name": "Netherlands",
                      "code": "NL",
                      "flag": "🇳🇱",
                      "calling_code": "31",
                      "currency": "EUR"
                    },
                    {
                      "name": "Norway",
                      "code": "NO",
                      "flag": "🇳🇴",
                      "calling_code": "47",
                      "currency": "NOK"
                    },
                    {
                      "name": "Nepal",
                      "code": "NP",
                      "flag": "🇳🇵",
                      "calling_code": "977",
                      "currency": "NPR"
                    },
                    {
                      "name": "Nauru",
                      "code": "NR",
                      "flag": "🇳🇷",
                      "calling_code": "674",
                      "currency": "AUD"
                    },
                    {
                      "name": "New Zealand",
                      "code": "NZ",
                      "flag": "🇳🇿",
                      "calling_code": "64",
                      "currency": "NZD"
                    },
                    {
                      "name": "Oman",
                      "code": "OM",
                      "flag": "🇴🇲",
                      "calling_code": "968",
                      "currency": "OMR"
                    },
                    {
                      "name": "Pakistan",
                      "code": "PK",
                      "flag": "🇵🇰",
                      "calling_code": "92",
                      "currency": "PKR"
                    },
                    {
                      "name": "Panama",
                      "code": "PA",
                      "flag": "🇵🇦",
                      "calling_code": "507",
                      "currency": "PAB"
                    },
                    {
                      "name": "Pitcairn Islands",
                      "code": "PN",
                      "flag": "🇵🇳",
                      "calling_code": "64",
                      "currency": "NZD"
                    },
                    {
                      "name": "Peru",
                      "code": "PE",
                      "flag": "🇵🇪",
                      "calling_code": "51",
                      "currency": "PEN"
                    },
                    {
                      "name": "Philippines",
                      "code": "PH",
                      "flag": "🇵🇭",
                      "calling_code": "63",
                      "currency": "PHP"
                    },
                    {
                      "name": "Palau",
                      "code": "PW",
                      "flag": "🇵🇼",
                      "calling_code": "680",
                      "currency": "USD"
                    },
                    {
                      "name": "Papua New Guinea",
                      "code": "PG",
                      "flag": "🇵🇬",
                      "calling_code": "675",
                      "currency": "PGK"
                    },
                    {
                      "name": "Poland",
                      "code": "PL",
                      "flag": "🇵🇱",
                      "calling_code": "48",
                      "currency": "PLN"
                    },
                    {
                      "name": "Puerto Rico",
                      "code": "PR",
                      "flag": "🇵🇷",
                      "calling_code": "1787",
                      "currency": "USD"
                    },
                    {
                      "name": "North Korea",
                      "code": "KP",
                      "flag": "🇰🇵",
                      "calling_code": "850",
                      "currency": "KPW"
                    },
                    {
                      "name": "Portugal",
                      "code": "PT",
                      "flag": "🇵🇹",
                      "calling_code": "351",
                      "currency": "EUR"
                    },
                    {
                      "name": "Paraguay",
                      "code": "PY",
                      "flag": "🇵🇾",
                      "calling_code": "595",
                      "currency": "PYG"
                    },
                    {
                      "name": "Palestine",
                      "code": "PS",
                      "flag": "🇵🇸",
                      "calling_code": "970",
                      "currency": "ILS"
                    },
                    {
                      "name": "French Polynesia",
                      "code": "PF",
                      "flag": "🇵🇫",
                      "calling_code": "689",
                      "currency": "XPF"
                    },
                    {
                      "name": "Qatar",
                      "code": "QA",
                      "flag": "🇶🇦",
                      "calling_code": "974",
                      "currency": "QAR"
                    },
                    {
                      "name": "Réunion",
                      "code": "RE",
                      "flag": "🇷🇪",
                      "calling_code": "262",
                      "currency": "EUR"
                    },
                    {
                      "name": "Romania",
                      "code": "RO",
                      "flag": "🇷🇴",
                      "calling_code": "40",
                      "currency": "RON"
                    },
                    {
                      "name": "Russia",
                      "code": "RU",
                      "flag": "🇷🇺",
                      "calling_code": "7",
                      "currency": "RUB"
                    },
                    {
                      "name": "Rwanda",
                      "code": "RW",
                      "flag": "🇷🇼",
                      "calling_code": "250",
                      "currency": "RWF"
                    },
                    {
                      "name": "Saudi Arabia",
                      "code": "SA",
                      "flag": "🇸🇦",
                      "calling_code": "966",
                      "currency": "SAR"
                    },
                    {
                      "name": "Sudan",
                      "code": "SD",
                      "flag": "🇸🇩",
                      "calling_code": "249",
                      "currency": "SDG"
                    },
                    {
                      "name": "Senegal",
                      "code": "SN",
                      "flag": "🇸🇳",
                      "calling_code": "221",
                      "currency": "XOF"
                    },
                    {
                      "name": "Singapore",
                      "code": "SG",
                      "flag": "🇸🇬",
                      "calling_code": "65",
                      "currency": "SGD"
                    },
                    {
                      "name": "South Georgia",
                      "code": "GS",
                      "flag": "🇬🇸",
                      "calling_code": "500",
                      "currency": "GBP"
                    },
                    {
                      "name": "Svalbard and Jan Mayen",
                      "code": "SJ",
                      "flag": "🇸🇯",
                      "calling_code": "4779",
                      "currency": "NOK"
                    },
                    {
                      "name": "Solomon Islands",
                      "code": "SB",
                      "flag": "🇸🇧",
                      "calling_code": "677",
                      "currency": "SBD"
                    },
                    {
                      "name": "Sierra Leone",
                      "code": "SL",
                      "flag": "🇸🇱",
                      "calling_code": "232",
                      "currency": "SLL"
                    },
                    {
                      "name": "El Salvador",
                      "code": "SV",
                      "flag": "🇸🇻",
                      "calling_code": "503",
                      "currency": "SVC"
                    },
                    {
                      "name": "San Marino",
                      "code": "SM",
                      "flag": "🇸🇲",
                      "calling_code": "378",
                      "currency": "EUR"
                    },
                    {
                      "name": "Somalia",
                      "code": "SO",
                      "flag": "🇸🇴",
                      "calling_code": "252",
                      "currency": "SOS"
                    },
                    {
                      "name": "Saint Pierre and Miquelon",
                      "code": "PM",
                      "flag": "🇵🇲",
                      "calling_code": "508",
                      "currency": "EUR"
                    },
                    {
                      "name": "Serbia",
                      "code": "RS",
                      "flag": "🇷🇸",
                      "calling_code": "381",
                      "currency": "RSD"
                    },
                    {
                      "name": "South Sudan",
                      "code": "SS",
                      "flag": "🇸🇸",
                      "calling_code": "211",
                      "currency": "SSP"
                    },
                    {
                      "name": "São Tomé and Príncipe",
                      "code": "ST",
                      "flag": "🇸🇹",
                      "calling_code": "239",
                      "currency": "STN"
                    },
                    {
                      "name": "Suriname",
                      "code": "SR",
                      "flag": "🇸🇷",
                      "calling_code": "597",
                      "currency": "SRD"
                    },
                    {
                      "name": "Slovakia",
                      "code": "SK",
                      "flag": "🇸🇰",
                      "calling_code": "421",
                      "currency": "EUR"
                    },
                    {
                      "name": "Slovenia",
                      "code": "SI",
                      "flag": "🇸🇮",
                      "calling_code": "386",
                      "currency": "EUR"
                    },
                    {
                      "name": "Sweden",
                      "code": "SE",
                      "flag": "🇸🇪",
                      "calling_code": "46",
                      "currency": "SEK"
                    },
                    {
                      "name": "Eswatini",
                      "code": "SZ",
                      "flag": "🇸🇿",
                      "calling_code": "268",
                      "currency": "SZL"
                    },
                    {
                      "name": "Sint Maarten",
                      "code": "SX",
                      "flag": "🇸🇽",
                      "calling_code": "1721",
                      "currency": "ANG"
                    },
                    {
                      "name": "Seychelles",
                      "code": "SC",
                      "flag": "🇸🇨",
                      "calling_code": "248",
                      "currency": "SCR"
                    },
                    {
                      "name": "Syria",
                      "code": "SY",
                      "flag": "🇸🇾",
                      "calling_code": "963",
                      "currency": "SYP"
                    },
                    {
                      "name": "Turks and Caicos Islands",
                      "code": "TC",
                      "flag": "🇹🇨",
                      "calling_code": "1649",
                      "currency": "USD"
                    },
                    {
                      "name": "Chad",
                      "code": "TD",
                      "flag": "🇹🇩",
                      "calling_code": "235",
                      "currency": "XAF"
                    },
                    {
                      "name": "Togo",
                      "code": "TG",
                      "flag": "🇹🇬",
                      "calling_code": "228",
                      "currency": "XOF"
                    },
                    {
                      "name": "Thailand",
                      "code": "TH",
                      "flag": "🇹🇭",
                      "calling_code": "66",
                      "currency": "THB"
                    },
                    {
                      "name": "Tajikistan",
                      "code": "TJ",
                      "flag": "🇹🇯",
                      "calling_code": "992",
                      "currency": "TJS"
                    },
                    {
                      "name": "Tokelau",
                      "code": "TK",
                      "flag": "🇹🇰",
                      "calling_code": "690",
                      "currency": "NZD"
                    },
                    {
                      "name": "Turkmenistan",
                      "code": "TM",
                      "flag": "🇹🇲",
                      "calling_code": "993",
                      "currency": "TMT"
                    },
                    {
                      "name": "Timor-Leste",
                      "code": "TL",
                      "flag": "🇹🇱",
                      "calling_code": "670",
                      "currency": "USD"
                    },
                    {
                      "name": "Tonga",
                      "code": "TO",
                      "flag": "🇹🇴",
                      "calling_code": "676",
                      "currency": "TOP"
                    },
                    {
                      "name": "Trinidad and Tobago",
                      "code": "TT",
                      "flag": "🇹🇹",
                      "calling_code": "1868",
                      "currency": "TTD"
                    },
                    {
                      "name": "Tunisia",
                      "code": "TN",
                      "flag": "🇹🇳",
                      "calling_code": "216",
                      "currency": "TND"
                    },
                    {
                      "name": "Turkey",
                      "code": "TR",
                      "flag": "🇹🇷",
                      "calling_code": "90",
                      "currency": "TRY"
                    },
                    {
                      "name": "Tuvalu",
                      "code": "TV",
                      "flag": "🇹🇻",
                      "calling_code": "688",
                      "currency": "AUD"
                    },
                    {
                      "name": "Taiwan",
                      "code": "TW",
                      "flag": "🇹🇼",
                      "calling_code": "886",
                      "currency": "TWD"
                    },
                    {
                      "name": "Tanzania",
                      "code": "TZ",
                      "flag": "🇹🇿",
                      "calling_code": "255",
                      "currency": "TZS"
                    },
                    {
                      "name": "Uganda",
                      "code": "UG",
                      "flag": "🇺🇬",
                      "calling_code": "256",
                      "currency": "UGX"
                    },
                    {
                      "name": "Ukraine",
                      "code": "UA",
                      "flag": "🇺🇦",
                      "calling_code": "380",
                      "currency": "UAH"
                    },
                    {
                      "name": "Uruguay",
                      "code": "UY",
                      "flag": "🇺🇾",
                      "calling_code": "598",
                      "currency": "UYU"
                    },
                    {
                      "name": "United States",
                      "code": "US",
                      "flag": "🇺🇸",
                      "calling_code": "1",
                      "currency": "USD"
                    },
                    {
                      "name": "Uzbekistan",
                      "code": "UZ",
                      "flag": "🇺🇿",
                      "calling_code": "998",
                      "currency": "UZS"
                    },
                    {
                      "name": "Vatican City",
                      "code": "VA",
                      "flag": "🇻🇦",
                      "calling_code": "3906698",
                      "currency": "EUR"
                    },
                    {
                      "name": "Saint Vincent and the Grenadines",
                      "code": "VC",
                      "flag": "🇻🇨",
                      "calling_code": "1784",
                      "currency": "XCD"
                    },
                    {
                      "name": "Venezuela",
                      "code": "VE",
                      "flag": "🇻🇪",
                      "calling_code": "58",
                      "currency": "VES"
                    },
                    {
                      "name": "British Virgin Islands",
                      "code": "VG",
                      "flag": "🇻🇬",
                      "calling_code": "1284",
                      "currency": "USD"
                    },
                    {
                      "name": "United States Virgin Islands",
                      "code": "VI",
                      "flag": "🇻🇮",
                      "calling_code": "1340",
                      "currency": "USD"
                    },
                    {
                      "name": "Vietnam",
                      "code": "VN",
                      "flag": "🇻🇳",
                      "calling_code": "84",
                      "currency": "VND"
                    },
                    {
                      "name": "Vanuatu",
                      "code": "VU",
                      "flag": "🇻🇺",
                      "calling_code": "678",
                      "currency": "VUV"
                    },
                    {
                      "name": "Wallis and Futuna",
                      "code": "WF",
                      "flag": "🇼🇫",
                      "calling_code": "681",
                      "currency": "XPF"
                    },
                    {
                      "name": "Samoa",
                      "code": "WS",
                      "flag": "🇼🇸",
                      "calling_code": "685",
                      "currency": "WST"
                    },
                    {
                      "name": "Yemen",
                      "code": "YE",
                      "flag": "🇾🇪",
                      "calling_code": "967",
                      "currency": "YER"
                    },
                    {
                      "name": "South Africa",
                      "code": "ZA",
                      "flag": "🇿🇦",
                      "calling_code": "27",
                      "currency": "ZAR"
                    },
                    {
                      "name": "Zambia",
                      "code": "ZM",
                      "flag": "🇿🇲",
                      "calling_code": "260",
                      "currency": "ZMW"
                    },
                    {
                      "name": "Zimbabwe",
                      "code": "ZW",
                      "flag": "🇿🇼",
                      "calling_code": "263",
                      "currency": "ZWL"
                    }
                  ],
                  "currencies": [
                    {
                      "code": "USD",
                      "name": "United States dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "AED",
                      "name": "United Arab Emirates dirham",
                      "symbol": "د.إ",
                      "suffix": true
                    },
                    {
                      "code": "AFN",
                      "name": "Afghan afghani",
                      "symbol": "؋",
                      "suffix": true
                    },
                    {
                      "code": "ALL",
                      "name": "Albanian lek",
                      "symbol": " L",
                      "suffix": true
                    },
                    {
                      "code": "AMD",
                      "name": "Armenian dram",
                      "symbol": "֏",
                      "suffix": true
                    },
                    {
                      "code": "ANG",
                      "name": "Netherlands Antillean guilder",
                      "symbol": "ƒ"
                    },
                    {
                      "code": "AOA",
                      "name": "Angolan kwanza",
                      "symbol": "Kz"
                    },
                    {
                      "code": "ARS",
                      "name": "Argentine peso",
                      "symbol": "$"
                    },
                    {
                      "code": "AUD",
                      "name": "Australian dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "AWG",
                      "name": "Aruban florin",
                      "symbol": "ƒ"
                    },
                    {
                      "code": "AZN",
                      "name": "Azerbaijani manat",
                      "symbol": "₼"
                    },
                    {
                      "code": "BAM",
                      "name": "Bosnia and Herzegovina convertible mark",
                      "symbol": " KM",
                      "suffix": true
                    },
                    {
                      "code": "BBD",
                      "name": "Barbados dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "BDT",
                      "name": "Bangladeshi taka",
                      "symbol": "৳"
                    },
                    {
                      "code": "BGN",
                      "name": "Bulgarian lev",
                      "symbol": " лв.",
                      "suffix": true
                    },
                    {
                      "code": "BIF",
                      "name": "Burundian franc",
                      "exp": 0
                    },
                    {
                      "code": "BMD",
                      "name": "Bermudian dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "BND",
                      "name": "Brunei dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "BOB",
                      "name": "Boliviano",
                      "symbol": "Bs"
                    },
                    {
                      "code": "BRL",
                      "name": "Brazilian real",
                      "symbol": "R$"
                    },
                    {
                      "code": "BSD",
                      "name": "Bahamian dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "BWP",
                      "name": "Botswana pula",
                      "symbol": "P"
                    },
                    {
                      "code": "BZD",
                      "name": "Belize dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "CAD",
                      "name": "Canadian dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "CDF",
                      "name": "Congolese franc"
                    },
                    {
                      "code": "CHF",
                      "name": "Swiss franc",
                      "symbol": "₣"
                    },
                    {
                      "code": "CLP",
                      "name": "Chilean peso",
                      "symbol": "$"
                    },
                    {
                      "code": "CNY",
                      "name": " Chinese Yuan Renminbi",
                      "symbol": "元",
                      "suffix": true
                    },
                    {
                      "code": "COP",
                      "name": "Colombian peso",
                      "symbol": "$"
                    },
                    {
                      "code": "CRC",
                      "name": "Costa Rican colon",
                      "symbol": "₡"
                    },
                    {
                      "code": "CVE",
                      "name": "Cape Verde escudo",
                      "symbol": "$"
                    },
                    {
                      "code": "CZK",
                      "name": "Czech koruna",
                      "symbol": " Kč",
                      "suffix": true
                    },
                    {
                      "code": "DJF",
                      "name": "Djiboutian franc",
                      "symbol": " Fdj",
                      "exp": 0,
                      "suffix": true
                    },
                    {
                      "code": "DKK",
                      "name": "Danish krone",
                      "symbol": " kr.",
                      "suffix": true
                    },
                    {
                      "code": "DOP",
                      "name": "Dominican peso",
                      "symbol": "$"
                    },
                    {
                      "code": "DZD",
                      "name": "Algerian dinar",
                      "symbol": "دج"
                    },
                    {
                      "code": "EGP",
                      "name": "Egyptian pound",
                      "symbol": "£"
                    },
                    {
                      "code": "ETB",
                      "name": "Ethiopian birr",
                      "symbol": "Br",
                      "suffix": true
                    },
                    {
                      "code": "EUR",
                      "name": "Euro",
                      "symbol": "€"
                    },
                    {
                      "code": "FJD",
                      "name": "Fiji dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "FKP",
                      "name": "Falkland Islands pound",
                      "symbol": "£"
                    },
                    {
                      "code": "GBP",
                      "name": "Pound sterling",
                      "symbol": "£"
                    },
                    {
                      "code": "GEL",
                      "name": "Georgian lari",
                      "symbol": "₾"
                    },
                    {
                      "code": "GIP",
                      "name": "Gibraltar pound",
                      "symbol": "£"
                    },
                    {
                      "code": "GMD",
                      "name": "Gambian dalasi",
                      "symbol": "D"
                    },
                    {
                      "code": "GNF",
                      "name": "Guinean franc",
                      "symbol": "FG",
                      "exp": 0
                    },
                    {
                      "code": "GTQ",
                      "name": "Guatemalan quetzal",
                      "symbol": "Q"
                    },
                    {
                      "code": "GYD",
                      "name": "Guyanese dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "HKD",
                      "name": "Hong Kong dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "HNL",
                      "name": "Honduran lempira",
                      "symbol": "L"
                    },
                    {
                      "code": "HRK",
                      "name": "Croatian kuna",
                      "symbol": " kn",
                      "suffix": true
                    },
                    {
                      "code": "HTG",
                      "name": "Haitian gourde",
                      "symbol": "G"
                    },
                    {
                      "code": "HUF",
                      "name": "Hungarian forint",
                      "symbol": " Ft",
                      "suffix": true
                    },
                    {
                      "code": "IDR",
                      "name": "Indonesian rupiah",
                      "symbol": "Rp"
                    },
                    {
                      "code": "ILS",
                      "name": "Israeli shekel",
                      "symbol": "₪"
                    },
                    {
                      "code": "INR",
                      "name": "Indian rupee",
                      "symbol": "₹"
                    },
                    {
                      "code": "ISK",
                      "name": "Icelandic krona",
                      "symbol": " kr",
                      "suffix": true
                    },
                    {
                      "code": "JMD",
                      "name": "Jamaican dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "JPY",
                      "name": "Japanese yen",
                      "symbol": "¥",
                      "exp": 0
                    },
                    {
                      "code": "KES",
                      "name": "Kenyan shilling",
                      "symbol": "KSh"
                    },
                    {
                      "code": "KGS",
                      "name": "Kyrgyzstani som",
                      "symbol": "С̲",
                      "suffix": true
                    },
                    {
                      "code": "KHR",
                      "name": "Cambodian riel",
                      "symbol": "៛"
                    },
                    {
                      "code": "KMF",
                      "name": "Comoro franc",
                      "symbol": "CF",
                      "exp": 0
                    },
                    {
                      "code": "KRW",
                      "name": "South Korean won",
                      "symbol": "₩",
                      "exp": 0
                    },
                    {
                      "code": "KYD",
                      "name": "Cayman Islands dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "KZT",
                      "name": "Kazakhstani tenge",
                      "symbol": "₸",
                      "suffix": true
                    },
                    {
                      "code": "LAK",
                      "name": "Lao kip",
                      "symbol": "₭"
                    },
                    {
                      "code": "LBP",
                      "name": "Lebanese pound",
                      "symbol": "ل.ل."
                    },
                    {
                      "code": "LKR",
                      "name": "Sri Lankan rupee",
                      "symbol": "රු."
                    },
                    {
                      "code": "LRD",
                      "name": "Liberian dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "LSL",
                      "name": "Lesotho loti",
                      "symbol": "M"
                    },
                    {
                      "code": "MAD",
                      "name": "Moroccan dirham",
                      "symbol": "DH",
                      "suffix": true
                    },
                    {
                      "code": "MDL",
                      "name": "Moldovan leu",
                      "symbol": "L",
                      "suffix": true
                    },
                    {
                      "code": "MGA",
                      "name": "Malagasy ariary",
                      "symbol": "Ar"
                    },
                    {
                      "code": "MKD",
                      "name": "Macedonian denar",
                      "symbol": " ден",
                      "suffix": true
                    },
                    {
                      "code": "MMK",
                      "name": "Myanmar kyat",
                      "symbol": "K"
                    },
                    {
                      "code": "MNT",
                      "name": "Mongolian tögrög",
                      "symbol": "₮"
                    },
                    {
                      "code": "MOP",
                      "name": "Macanese pataca",
                      "symbol": "MOP$"
                    },
                    {
                      "code": "MRU",
                      "name": "Mauritanian Ouguiya"
                    },
                    {
                      "code": "MUR",
                      "name": "Mauritian rupee",
                      "symbol": "₨"
                    },
                    {
                      "code": "MVR",
                      "name": "Maldivian rufiyaa"
                    },
                    {
                      "code": "MWK",
                      "name": "Malawian kwacha",
                      "symbol": "K"
                    },
                    {
                      "code": "MXN",
                      "name": "Mexican peso",
                      "symbol": "$"
                    },
                    {
                      "code": "MYR",
                      "name": "Malaysian ringgit",
                      "symbol": "RM"
                    },
                    {
                      "code": "MZN",
                      "name": "Mozambican metical",
                      "symbol": "MT"
                    },
                    {
                      "code": "NAD",
                      "name": "Namibian dollar",
                      "symbol": "N$"
                    },
                    {
                      "code": "NGN",
                      "name": "Nigerian naira",
                      "symbol": "₦"
                    },
                    {
                      "code": "NIO",
                      "name": "Nicaraguan Cordoba",
                      "symbol": "C$"
                    },
                    {
                      "code": "NOK",
                      "name": "Norwegian krone",
                      "symbol": " kr",
                      "suffix": true
                    },
                    {
                      "code": "NPR",
                      "name": "Nepalese rupee",
                      "symbol": "₨"
                    },
                    {
                      "code": "NZD",
                      "name": "New Zealand dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "PAB",
                      "name": "Panamanian balboa",
                      "symbol": "B/."
                    },
                    {
                      "code": "PEN",
                      "name": "Peruvian sol",
                      "symbol": "S/"
                    },
                    {
                      "code": "PGK",
                      "name": "Papua New Guinean kina",
                      "symbol": "K"
                    },
                    {
                      "code": "PHP",
                      "name": "Philippine peso",
                      "symbol": "₱"
                    },
                    {
                      "code": "PKR",
                      "name": "Pakistani rupee",
                      "symbol": "₨."
                    },
                    {
                      "code": "PLN",
                      "name": "Polish zloty",
                      "symbol": "zł",
                      "suffix": true
                    },
                    {
                      "code": "PYG",
                      "name": "Paraguayan guaraní",
                      "symbol": "₲",
                      "suffix": true,
                      "exp": 0
                    },
                    {
                      "code": "QAR",
                      "name": "Qatari riyal",
                      "symbol": "﷼"
                    },
                    {
                      "code": "RON",
                      "name": "Romanian leu",
                      "symbol": " lei",
                      "suffix": true
                    },
                    {
                      "code": "RSD",
                      "name": "Serbian dinar",
                      "symbol": " дин",
                      "suffix": true
                    },
                    {
                      "code": "RUB",
                      "name": "Russian ruble",
                      "symbol": "₽",
                      "suffix": true
                    },
                    {
                      "code": "RWF",
                      "name": "Rwandan franc",
                      "symbol": "R₣",
                      "exp": 0
                    },
                    {
                      "code": "SAR",
                      "name": "Saudi riyal",
                      "symbol": "﷼"
                    },
                    {
                      "code": "SBD",
                      "name": "Solomon Islands dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "SCR",
                      "name": "Seychelles rupee",
                      "symbol": "SR"
                    },
                    {
                      "code": "SEK",
                      "name": "Swedish krona",
                      "symbol": " kr",
                      "suffix": true
                    },
                    {
                      "code": "SGD",
                      "name": "Singapore dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "SHP",
                      "name": "Saint Helena pound",
                      "symbol": "£"
                    },
                    {
                      "code": "SLL",
                      "name": "Sierra Leonean leone",
                      "symbol": "Le"
                    },
                    {
                      "code": "SOS",
                      "name": "Somali shilling",
                      "symbol": "Sh."
                    },
                    {
                      "code": "SRD",
                      "name": "Surinamese dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "STN",
                      "name": "Sao Tomean Dobra",
                      "symbol": "Db"
                    },
                    {
                      "code": "SZL",
                      "name": "Swazi lilangeni",
                      "symbol": "E"
                    },
                    {
                      "code": "THB",
                      "name": "Thai baht",
                      "symbol": "฿"
                    },
                    {
                      "code": "TJS",
                      "name": "Tajikistani somoni"
                    },
                    {
                      "code": "TOP",
                      "name": "Tongan paʻanga",
                      "symbol": "T$"
                    },
                    {
                      "code": "TRY",
                      "name": "Turkish lira",
                      "symbol": "₺"
                    },
                    {
                      "code": "TTD",
                      "name": "Trinidad and Tobago dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "TWD",
                      "name": "New Taiwan dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "TZS",
                      "name": "Tanzanian shilling",
                      "symbol": "TSh"
                    },
                    {
                      "code": "UAH",
                      "name": "Ukrainian hryvnia",
                      "symbol": "₴"
                    },
                    {
                      "code": "UGX",
                      "name": "Ugandan shilling",
                      "symbol": "USh",
                      "exp": 0
                    },
                    {
                      "code": "UYU",
                      "name": "Uruguayan peso",
                      "symbol": "$"
                    },
                    {
                      "code": "UZS",
                      "name": "Uzbekistan som"
                    },
                    {
                      "code": "VES",
                      "name": "Venezuelan bolívar",
                      "symbol": "Bs."
                    },
                    {
                      "code": "VND",
                      "name": "Vietnamese đồng",
                      "symbol": "₫",
                      "suffix": true,
                      "exp": 0
                    },
                    {
                      "code": "VUV",
                      "name": "Vanuatu vatu",
                      "symbol": "VT",
                      "suffix": true,
                      "exp": 0
                    },
                    {
                      "code": "WST",
                      "name": "Samoan tala",
                      "symbol": "$"
                    },
                    {
                      "code": "XAF",
                      "name": "CFA franc BEAC",
                      "exp": 0
                    },
                    {
                      "code": "XCD",
                      "name": "East Caribbean dollar",
                      "symbol": "$"
                    },
                    {
                      "code": "XOF",
                      "name": "West African CFA franc",
                      "exp": 0
                    },
                    {
                      "code": "XPF",
                      "name": "CFP franc",
                      "symbol": "₣"
                    },
                    {
                      "code": "YER",
                      "name": "Yemeni rial",
                      "symbol": "﷼"
                    },
                    {
                      "code": "ZAR",
                      "name": "South African rand",
                      "symbol": "R "
                    },
                    {
                      "code": "ZMW",
                      "name": "Zambian kwacha",
                      "symbol": "K"
                    },
                    {
                      "code": "BHD",
                      "name": "Bahraini dinar",
                      "symbol": "BD",
                      "exp": 3
                    },
                    {
                      "code": "BYN",
                      "name": "Belarusian ruble",
                      "symbol": " Br",
                      "suffix": true
                    },
                    {
                      "code": "BTN",
                      "name": "Bhutanese ngultrum",
                      "symbol": "Nu."
                    },
                    {
                      "code": "CUC",
                      "name": "Cuban convertible peso",
                      "symbol": "$"
                    },
                    {
                      "code": "ERN",
                      "name": "Eritrean nakfa",
                      "symbol": "Nkf"
                    },
                    {
                      "code": "GHS",
                      "name": "Ghanaian cedi",
                      "symbol": "GH₵"
                    },
                    {
                      "code": "IRR",
                      "name": "Iranian rial",
                      "symbol": "﷼"
                    },
                    {
                      "code": "IQD",
                      "name": "Iraqi dinar",
                      "symbol": "د.ع",
                      "exp": 3
                    },
                    {
                      "code": "JOD",
                      "name": "Jordanian dinar",
                      "exp": 3
                    },
                    {
                      "code": "KWD",
                      "name": "Kuwaiti dinar",
                      "symbol": "د.ك",
                      "exp": 3
                    },
                    {
                      "code": "LYD",
                      "name": "Libyan dinar",
                      "symbol": "ل.د",
                      "exp": 3
                    },
                    {
                      "code": "OMR",
                      "name": "Omani rial",
                      "symbol": "ر.ع.",
                      "exp": 3
                    },
                    {
                      "code": "KPW",
                      "name": "North Korean won",
                      "symbol": "₩"
                    },
                    {
                      "code": "SDG",
                      "name": "Sudanese pound",
                      "symbol": "SD"
                    },
                    {
                      "code": "SVC",
                      "name": "Salvadoran colón",
                      "symbol": "₡"
                    },
                    {
                      "code": "SSP",
                      "name": "South Sudanese pound"
                    },
                    {
                      "code": "SYP",
                      "name": "Syrian pound",
                      "symbol": "LS"
                    },
                    {
                      "code": "TMT",
                      "name": "Turkmenistan manat",
                      "symbol": "T",
                      "suffix": true
                    },
                    {
                      "code": "TND",
                      "name": "Tunisian dinar",
                      "symbol": "DT",
                      "exp": 3
                    },
                    {
                      "code": "ZWL",
                      "name": "Zimbabwean dollar",
                      "symbol": "$"
                    }
                  ]
                }
                
            """
            ).trimIndent()

    /**
     * Makes the Kotlin compiler emit a static getGeo() on the class, so Java callers can read the
     * property without going through the INSTANCE field.
     */
    @JvmStatic
    val geo: Geo by lazy(LazyThreadSafetyMode.NONE) {
        // Runs at most once per successful initialization. Later reads return the stored Geo
        // without parsing again. LazyThreadSafetyMode.NONE takes no lock, so the first read must
        // not race with another thread's first read, or loadGeo may run more than once. If loadGeo
        // throws, lazy stores nothing and the next read of geo calls it again.
        loadGeo()
    }

    /**
     * Builds the Geo from the literal, and geo calls it only from inside the lazy block. It
     * reaches into DependencyGraph.component() on every call, so the dependency graph must already
     * be set up before geo is first read, for example before any early startup code touches this
     * object.
     */
    private fun loadGeo(): Geo {
        // Obtains the converter for Geo from the shared Moshi instance, passing the Geo class,
        // StringUtils.EMPTY_ANNOTATIONS and null. The returned object is then used only through
        // fromJson. Which JSON keys reach Geo fields, and how absent optional keys are treated,
        // depends on that adapter and on Geo's declaration. Examples of absent keys are symbol on
        // "BIF" and "CDF", and suffix or exp on most entries.
        val adapter = DependencyGraph.component().moshi().c<Geo>(Geo::class.java, StringUtils.EMPTY_ANNOTATIONS, null)
        // The !! turns a null parse result into a NullPointerException, so geo never yields null.
        // A malformed literal or an adapter error surfaces as an exception on the first read of
        // geo. The trimIndent call only strips layout whitespace from the text, and JSON ignores
        // whitespace between tokens, so it does not change the parsed value. Spaces inside quoted
        // strings are kept, such as the leading space in " kr" or the trailing one in "R ".
        return adapter.fromJson(data)!!
    }
}
