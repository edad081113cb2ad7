/*
 * Order statuses, each carrying its integer code in status, with ALL as code 0.
 */
package com.welderex.shop.pojo

enum class OrderState(val status: Int) {

    ALL(0),
    PENDING_PAY(1),
    PENDING_ORDER(2),
    PENDING_SHIPMENT(3),
    PENDING_DELIVERY(4),
    FINISHED(5),
    REFUND_SUCCESS(6),
    DELETION(7),
    CLOSED(8),
    REFUNDING(9);

}
