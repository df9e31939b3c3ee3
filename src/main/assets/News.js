// Injected into the article page by ArticleFragment: a tap on an image of the body opens it full size.
function loadPage() {
    var images = document.getElementsByTagName('img');
    for (var i = 0; i < images.length; i++) {
        images[i].onclick = function () {
            Android.onCallImage(this.src);
        };
    }
}
